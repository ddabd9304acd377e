/*
 * Applies the same builder DSL to NativeConfigurationOverrides, whose one field here is
 * adOperations. nativeConfigurationOverrides begins from an empty builder, while copy begins from
 * a builder copied from an existing message. Either way the builder goes into a Dsl through
 * _create, the caller's block runs with that Dsl as receiver, and _build produces the message. The
 * adOperations property and the clear and has methods all forward to that single builder, so their
 * order inside the block determines the final state. The adOperationsOrNull extensions return null
 * when hasAdOperations is false.
 */
package quasavel.v1

/**
 * Kotlin code calls this as nativeConfigurationOverrides, but the leading dash keeps Java source
 * from calling it.
 */
@kotlin.jvm.JvmName("-initializenativeConfigurationOverrides")
public inline fun nativeConfigurationOverrides(block: quasavel.v1.NativeConfigurationOverridesKt.Dsl.() -> kotlin.Unit): NativeConfigurationOuterClass.NativeConfigurationOverrides =
  quasavel.v1.NativeConfigurationOverridesKt.Dsl._create(NativeConfigurationOuterClass.NativeConfigurationOverrides.newBuilder()).apply { block() }._build()
public object NativeConfigurationOverridesKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: NativeConfigurationOuterClass.NativeConfigurationOverrides.Builder
  ) {
    public companion object {
      /**
       * Internal but PublishedApi, so the inline builders and copy can reach it from callers'
       * code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: NativeConfigurationOuterClass.NativeConfigurationOverrides.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): NativeConfigurationOuterClass.NativeConfigurationOverrides = _builder.build()

    public var adOperations: NativeConfigurationOuterClass.AdOperationsConfigurationOverrides
      @JvmName("getAdOperations")
      get() = _builder.getAdOperations()
      @JvmName("setAdOperations")
      set(value) {
        _builder.setAdOperations(value)
      }
    /**
     * Clearing makes hasAdOperations false until the field is set again.
     */
    public fun clearAdOperations() {
      _builder.clearAdOperations()
    }
    /**
     * @return Whether the adOperations field is set.
     */
    public fun hasAdOperations(): kotlin.Boolean {
      return _builder.hasAdOperations()
    }
    /**
     * Only usable with a Dsl receiver in scope; it goes through the OrBuilder extension at the end
     * of the file.
     */
    public val NativeConfigurationOverridesKt.Dsl.adOperationsOrNull: NativeConfigurationOuterClass.AdOperationsConfigurationOverrides?
      get() = _builder.adOperationsOrNull
  }
}
/**
 * Returns a new message; the original one stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun NativeConfigurationOuterClass.NativeConfigurationOverrides.copy(block: quasavel.v1.NativeConfigurationOverridesKt.Dsl.() -> kotlin.Unit): NativeConfigurationOuterClass.NativeConfigurationOverrides =
  quasavel.v1.NativeConfigurationOverridesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * For example, after clearAdOperations this returns null even though getAdOperations would still
 * return a value.
 */
@kotlin.jvm.JvmSynthetic
public val NativeConfigurationOuterClass.NativeConfigurationOverridesOrBuilder.adOperationsOrNull: NativeConfigurationOuterClass.AdOperationsConfigurationOverrides?
  get() = if (hasAdOperations()) getAdOperations() else null
