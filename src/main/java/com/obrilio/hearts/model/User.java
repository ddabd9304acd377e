package com.obrilio.hearts.model;

import java.io.Serializable;

/** One entry of the leaderboard list that ProfileInfoSharedPreferences stores. */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
}
