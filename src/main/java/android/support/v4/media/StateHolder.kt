/*
 * Keeps eight untyped slots plus a kind tag, where each constructor picks its own kind number and
 * fills the slots with objects of its own choosing. A slot's meaning therefore depends on which
 * constructor built the instance. The kind-5 constructor sets up an initialization state, a
 * converter function and a factory, and setValue casts state and converter to exactly those types.
 * The context constructor loads calendar style resources and a Paint, and the others store
 * strings, registries, sets or a handle. configure, setTarget and setListener overwrite single
 * slots whatever the kind.
 */
package android.support.v4.media

import request.DefaultFactory
import request.RequestBodyData
import request.RequestBodyHolder
import request.RequestHolder
import request.RequestTag

import wrappers.Wrapper

import config.ConfigBuilder
import config.ConfigWrapper

import holders.ConstantsHolder
import holders.ContentOwner
import holders.InitState
import holders.PlatformMode

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint

import resources.ColorResources
import resources.DefaultPolicy

import app.dispatch2.DispatchLambda

import theme.ThemeAttributes

import com.google.android.material.datepicker.l_2

import owner.OwnerCallbacks

import cyvinia.menstruationtracker.fertilityapp.R

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference

import channel.ChannelHandle

import logging.LogFormatter
import logging.LogSink

import widget.ResourceLoader

import androidx.lifecycle.Lifecycle

import target.TargetHolder

import styleable.StyleableAttrs

import registry.Registry

import extras.ExtraData

/**
 * There is no primary constructor, so each constructor sets kind itself, and any slot it leaves
 * unassigned stays null.
 */
class StateHolder : LogSink {
  /**
   * This constructor records only the kind, so all eight slots stay null.
   */
  constructor(kind: Int) {
    this.kind = kind
  }

  /**
   * Delegates to the kind-5 constructor, using PlatformMode.DEFAULT_TRANSFORM as the transform.
   */
  constructor(
    defaultFactory: DefaultFactory,
    toBuilderApplicator: (Any?) -> Any?,
  ) : this(defaultFactory, toBuilderApplicator, PlatformMode.DEFAULT_TRANSFORM)

  /**
   * The factory is stored twice, in source and in list. state starts at NOT_INITIALIZED, so the
   * first setValue call moves it to INITIALIZED. ConstantsHolder receives this holder while it is
   * still being constructed.
   */
  constructor(defaultFactory: DefaultFactory, toBuilderApplicator: (Any?) -> Any?, managedTransform: (Any?) -> Any?) {
    this.kind = 5
    this.source = defaultFactory
    this.converter = toBuilderApplicator
    this.transform = managedTransform
    this.result = PlatformMode.INITIAL_RESULT
    this.list = defaultFactory
    this.state = InitState.NOT_INITIALIZED
    this.listener = ConstantsHolder(this, 1)
  }

  constructor( context: Context) {
    this.kind = 6
    // The data of the resolved theme attribute is used as the style resource id that
    // obtainStyledAttributes reads from.
    val defStyleAttr = ThemeAttributes.requireThemeAttr(R.attr.materialCalendarStyle, context, l_2::class.java.canonicalName).data
    val materialCalendarStyle: TypedArray = context.obtainStyledAttributes(defStyleAttr, StyleableAttrs.calendarStyle)
    val context2: Context = context
    // Each slot is loaded from a resource id at a fixed index of the styled array, and a missing
    // id reads as 0.
    this.source = ResourceLoader.create(context2, materialCalendarStyle.getResourceId(4, 0))
    this.listener = ResourceLoader.create(context2, materialCalendarStyle.getResourceId(2, 0))
    this.converter = ResourceLoader.create(context2, materialCalendarStyle.getResourceId(3, 0))
    this.transform = ResourceLoader.create(context2, materialCalendarStyle.getResourceId(5, 0))
    // Only the default color of the list at index 7 is kept, applied to the Paint stored in
    // target.
    val colorStateList: ColorStateList = ColorResources.getColorStateListOrResource(context, materialCalendarStyle, 7)
    this.result = ResourceLoader.create(context2, materialCalendarStyle.getResourceId(9, 0))
    this.list = ResourceLoader.create(context2, materialCalendarStyle.getResourceId(8, 0))
    this.state = ResourceLoader.create(context2, materialCalendarStyle.getResourceId(10, 0))
    val paint = Paint()
    this.target = paint
    paint.setColor(colorStateList.defaultColor)
    // recycle comes after every read, because the TypedArray must not be used once it is recycled.
    materialCalendarStyle.recycle()
  }

  constructor(
    source: String?,
    converter: String?,
    transform: ArrayList<*>?,
    result: String?,
    list: String?,
    state: String?,
    listener: String?,
    target: ExtraData?
  ) {
    // Kind 7 stores every argument as given, nulls included.
    this.kind = 7
    this.source = source
    this.converter = converter
    this.transform = transform
    this.result = result
    this.list = list
    this.state = state
    this.listener = listener
    this.target = target
  }

  @JvmField var kind: Int = 0
  @JvmField var source: Any? = null
  @JvmField var converter: Any? = null
  @JvmField var transform: Any? = null
  @JvmField var result: Any? = null
  @JvmField var list: Any? = null
  @JvmField var state: Any? = null
  @JvmField var listener: Any? = null
  @JvmField var target: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun toArray2(): Array<Any?>? {
        // Returns null when list is null. A non-null list that is not a List makes the cast throw.
        val myList = list as List<Any?>? ?: return null
        return myList.toTypedArray()
    }

  /**
   * Every branch performs the same cast, so kind does not change the result. A non-String source
   * throws.
   */
  public  fun getString(): String? = when(kind)  {
                 1 -> source as String?
                2 -> source as String?
        else -> source as String?
    }

  constructor(listener: ChannelHandle?, logFormatter: LogFormatter?
  ){
    // Kind 10 fills only converter and transform and leaves the other six slots null.
    kind = 10
    this.converter = listener
    this.transform = logFormatter
  }

    // Advances the initialization state and swaps in the listener and result function for the new value.
    @Suppress("UNCHECKED_CAST")
    fun setValue(value: Any?) {
        // The cast requires state to hold an InitState, which only the kind-5 constructor sets.
        // The first call moves NOT_INITIALIZED to INITIALIZED, and every later call yields
        // EXPLICIT_INSTANCE.
        val current = state as InitState
      val next =  when (current) {
          InitState.NOT_INITIALIZED -> InitState.INITIALIZED
          else -> InitState.EXPLICIT_INSTANCE
      }
      state = next

        target = value

      // For a null value, list is reset to source cast as ContentOwner and listener becomes
      // ConstantsHolder(this, 0). For a non-null value, listener becomes DispatchLambda(1, value).
      listener = if (value ==  null) {
        list = source as ContentOwner?
        ConstantsHolder(this, 0)
      } else DispatchLambda(1, value)

      // For a null value, or when converter returns null, result falls back to
      // PlatformMode.FALLBACK_RESULT. Otherwise result is converter's output for that value.
      result = (if (value ==  null) null else (converter as (Any?) -> Function1<Any?, Any?>?)(value)) ?: PlatformMode.FALLBACK_RESULT
    }

  fun setTarget(target: TargetHolder ) {
   this.target = target
  }

  fun setListener(requestTag: RequestTag ) {
      listener = requestTag
  }

  constructor() {
      // Kind 4 builds four separate Registry instances, so the four slots never share one.
      kind = 4
      source = Registry()
      converter = Registry()
      transform = Registry()
      result = Registry()
      list = DefaultPolicy.DEFAULT
      listener = RequestHolder(RequestBodyData(RequestBodyHolder()))
      target = Wrapper.DEFAULT
  }

    /**
     * Both branches are identical, so for any kind the block runs on a fresh ConfigBuilder and its
     * wrapper replaces the previous listener.
     */
    fun configure(block: ConfigBuilder.() -> Unit) {
        when(this.kind) {
            2 ->  {
                val builder =  ConfigBuilder()
                block(builder)
                this.listener = ConfigWrapper(builder)
            }
            else ->{
                val builder =     ConfigBuilder()
                block(builder)
                this.listener = ConfigWrapper(builder)
            }
        }

    }

  constructor(  ownerCallbacks: OwnerCallbacks?,  lifecycleSource: Lifecycle) {
    // Kind 9 wraps the lifecycle in a HiddenLifecycleReference and gives each of the six remaining
    // slots its own empty HashSet.
    this.kind =9
    this.source = ownerCallbacks
      this.converter = HiddenLifecycleReference(lifecycleSource)
      this.transform = HashSet<Any?>()
    this.result = HashSet<Any?>()
      this.list = HashSet<Any?>()
    this.state = HashSet<Any?>()
    this.listener = HashSet<Any?>()
      this.target = HashSet<Any?>()
  }

}
