package quasavel.v1

@kotlin.jvm.JvmName("-initializeoperativeEventLoadSuccessData")
public inline fun operativeEventLoadSuccessData(block: quasavel.v1.OperativeEventLoadSuccessDataKt.Dsl.() -> kotlin.Unit): OperativeEventRequestOuterClass.OperativeEventLoadSuccessData =
  quasavel.v1.OperativeEventLoadSuccessDataKt.Dsl._create(OperativeEventRequestOuterClass.OperativeEventLoadSuccessData.newBuilder()).apply { block() }._build()
public object OperativeEventLoadSuccessDataKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OperativeEventRequestOuterClass.OperativeEventLoadSuccessData.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OperativeEventRequestOuterClass.OperativeEventLoadSuccessData.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OperativeEventRequestOuterClass.OperativeEventLoadSuccessData = _builder.build()

    /**
     * <pre>
     * Did we retrieve this load from our cache?
     * </pre>
     */
    public var cacheHit: kotlin.Boolean
      /**
       * The field tracks presence. Assigning false still makes hasCacheHit() return true, while an
       * unset field also reads false, so check hasCacheHit() to tell the two apart.
       */
      @JvmName("getCacheHit")
      get() = _builder.getCacheHit()
      @JvmName("setCacheHit")
      set(value) {
        _builder.setCacheHit(value)
      }
    /**
     * <pre>
     * Did we retrieve this load from our cache?
     * </pre>
     */
    public fun clearCacheHit() {
      // Afterwards the getter reads false and hasCacheHit() returns false.
      _builder.clearCacheHit()
    }
    /**
     * <pre>
     * Did we retrieve this load from our cache?
     * </pre>
     *
     * @return Whether the cacheHit field is set.
     */
    public fun hasCacheHit(): kotlin.Boolean {
      return _builder.hasCacheHit()
    }

    /**
     * <pre>
     * Size in bytes of the cached asset.
     * </pre>
     */
    public var cachedAssetSizeBytes: kotlin.Long
      /**
       * Stored as given, with no range check on the value. The unit is bytes, so a 2 MiB asset is
       * 2097152.
       */
      @JvmName("getCachedAssetSizeBytes")
      get() = _builder.getCachedAssetSizeBytes()
      @JvmName("setCachedAssetSizeBytes")
      set(value) {
        _builder.setCachedAssetSizeBytes(value)
      }
    /**
     * <pre>
     * Size in bytes of the cached asset.
     * </pre>
     */
    public fun clearCachedAssetSizeBytes() {
      // After clearing, the size reads 0 and hasCachedAssetSizeBytes() is false, so 0 alone does
      // not show whether a size was sent.
      _builder.clearCachedAssetSizeBytes()
    }
    /**
     * <pre>
     * Size in bytes of the cached asset.
     * </pre>
     *
     * @return Whether the cachedAssetSizeBytes field is set.
     */
    public fun hasCachedAssetSizeBytes(): kotlin.Boolean {
      return _builder.hasCachedAssetSizeBytes()
    }

    /**
     * <pre>
     * How many MS it took to cache the assets.
     * </pre>
     */
    public var cachingTimeMs: kotlin.Long
      /**
       * The unit is milliseconds, so caching that took 1.5 seconds is stored as 1500.
       */
      @JvmName("getCachingTimeMs")
      get() = _builder.getCachingTimeMs()
      @JvmName("setCachingTimeMs")
      set(value) {
        _builder.setCachingTimeMs(value)
      }
    /**
     * <pre>
     * How many MS it took to cache the assets.
     * </pre>
     */
    public fun clearCachingTimeMs() {
      _builder.clearCachingTimeMs()
    }
    /**
     * <pre>
     * How many MS it took to cache the assets.
     * </pre>
     *
     * @return Whether the cachingTimeMs field is set.
     */
    public fun hasCachingTimeMs(): kotlin.Boolean {
      return _builder.hasCachingTimeMs()
    }

    /**
     * <pre>
     * Total time from requesting the load to finishing it.
     * </pre>
     */
    public var loadTimeMs: kotlin.Long
      /**
       * Measured from the load request to its finish, in milliseconds. A load taking 2.25 seconds
       * is stored as 2250.
       */
      @JvmName("getLoadTimeMs")
      get() = _builder.getLoadTimeMs()
      @JvmName("setLoadTimeMs")
      set(value) {
        _builder.setLoadTimeMs(value)
      }
    /**
     * <pre>
     * Total time from requesting the load to finishing it.
     * </pre>
     */
    public fun clearLoadTimeMs() {
      _builder.clearLoadTimeMs()
    }
    /**
     * <pre>
     * Total time from requesting the load to finishing it.
     * </pre>
     *
     * @return Whether the loadTimeMs field is set.
     */
    public fun hasLoadTimeMs(): kotlin.Boolean {
      return _builder.hasLoadTimeMs()
    }

    /**
     * <pre>
     * Total number of files requested for this load.
     * </pre>
     */
    public var mandatoryFilesRequested: kotlin.Int
      /**
       * Unset reads 0, the same as a load that requested no files. Use
       * hasMandatoryFilesRequested() to distinguish them.
       */
      @JvmName("getMandatoryFilesRequested")
      get() = _builder.getMandatoryFilesRequested()
      @JvmName("setMandatoryFilesRequested")
      set(value) {
        _builder.setMandatoryFilesRequested(value)
      }
    /**
     * <pre>
     * Total number of files requested for this load.
     * </pre>
     */
    public fun clearMandatoryFilesRequested() {
      _builder.clearMandatoryFilesRequested()
    }
    /**
     * <pre>
     * Total number of files requested for this load.
     * </pre>
     *
     * @return Whether the mandatoryFilesRequested field is set.
     */
    public fun hasMandatoryFilesRequested(): kotlin.Boolean {
      return _builder.hasMandatoryFilesRequested()
    }
  }
}
/**
 * Edits a toBuilder() copy. The receiver is not modified, and fields the block leaves alone keep
 * their current values and presence.
 */
@kotlin.jvm.JvmSynthetic
public inline fun OperativeEventRequestOuterClass.OperativeEventLoadSuccessData.copy(block: quasavel.v1.OperativeEventLoadSuccessDataKt.Dsl.() -> kotlin.Unit): OperativeEventRequestOuterClass.OperativeEventLoadSuccessData =
  quasavel.v1.OperativeEventLoadSuccessDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
