/*
 * Builds and copies MediationOverrides protobuf messages through a Kotlin DSL. mediationOverrides
 * starts from a new builder and copy starts from the existing message's toBuilder; both wrap that
 * builder in a Dsl through _create, run the caller's block against it, then return the result of
 * _build. Every admob member of Dsl reads or writes the one wrapped builder, so all changes made
 * in the block build up there until _build. The admobOrNull extensions turn an unset admob field
 * into null, so callers need not rely on what getAdmob returns when the field is unset.
 */
package quasavel.v1

/**
 * The dash in the JVM name is not a legal Java identifier, so Java source cannot call this
 * function, while Kotlin callers use mediationOverrides.
 */
@kotlin.jvm.JvmName("-initializemediationOverrides")
public inline fun mediationOverrides(block: quasavel.v1.MediationOverridesKt.Dsl.() -> kotlin.Unit): NativeConfigurationOuterClass.MediationOverrides =
  quasavel.v1.MediationOverridesKt.Dsl._create(NativeConfigurationOuterClass.MediationOverrides.newBuilder()).apply { block() }._build()
public object MediationOverridesKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: NativeConfigurationOuterClass.MediationOverrides.Builder
  ) {
    public companion object {
      /**
       * _create and _build are PublishedApi so the public inline functions can call them from
       * inlined call sites while they stay internal.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: NativeConfigurationOuterClass.MediationOverrides.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): NativeConfigurationOuterClass.MediationOverrides = _builder.build()

    /**
     * <pre>
     * Overrides for AdMob mediation.
     * </pre>
     */
    public var admob: NativeConfigurationOuterClass.NativeConfigurationOverrides
      @JvmName("getAdmob")
      get() = _builder.getAdmob()
      @JvmName("setAdmob")
      set(value) {
        _builder.setAdmob(value)
      }
    /**
     * <pre>
     * Overrides for AdMob mediation.
     * </pre>
     */
    public fun clearAdmob() {
      // After this call, hasAdmob returns false and admobOrNull returns null.
      _builder.clearAdmob()
    }
    /**
     * <pre>
     * Overrides for AdMob mediation.
     * </pre>
     *
     * @return Whether the admob field is set.
     */
    public fun hasAdmob(): kotlin.Boolean {
      return _builder.hasAdmob()
    }
    /**
     * Being an extension declared inside Dsl, this can only be used where a Dsl is the receiver,
     * such as inside the block; _builder.admobOrNull resolves to the top-level OrBuilder extension
     * below.
     */
    public val MediationOverridesKt.Dsl.admobOrNull: NativeConfigurationOuterClass.NativeConfigurationOverrides?
      get() = _builder.admobOrNull
  }
}
/**
 * The receiver is not modified; the block edits a builder copied from it, and a new message is
 * returned.
 */
@kotlin.jvm.JvmSynthetic
public inline fun NativeConfigurationOuterClass.MediationOverrides.copy(block: quasavel.v1.MediationOverridesKt.Dsl.() -> kotlin.Unit): NativeConfigurationOuterClass.MediationOverrides =
  quasavel.v1.MediationOverridesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * For example, on a message whose admob was never set this yields null; after setAdmob(x) it
 * yields x.
 */
@kotlin.jvm.JvmSynthetic
public val NativeConfigurationOuterClass.MediationOverridesOrBuilder.admobOrNull: NativeConfigurationOuterClass.NativeConfigurationOverrides?
  get() = if (hasAdmob()) getAdmob() else null
