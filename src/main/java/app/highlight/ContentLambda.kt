/*
 * A two-argument callback whose behaviour depends on variant. Variant 0 receives two numbers and,
 * only when flag is true, stores them as the saved highlight and story positions on a view model
 * held in payload. Every other variant reads its arguments as a composer and a change mask and
 * emits UI through content. Variant 1 builds a box with a remote image from the URL in payload,
 * plus a lock badge when flag is true. Other variants build a column for a PregnancyGoal payload.
 * Both layouts follow the same node sequence: skip check, start node, create or reuse, set policy,
 * locals, key hash and modifier, emit children, end group.
 */
package app.highlight

import androidx.compose.foundation.layout.LayoutWeightElement
import async.Failures
import cyvinia.menstruationtracker.fertilityapp.R
import app.model2.PregnancyGoal
import goalcontent.GoalContentBlock
import imageloading.RemoteImage
import lambdas.ComposableBlocks
import layoutpolicy.Arrangements
import layoutpolicy.BoxPolicies
import layoutpolicy.ColumnPolicies
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import node.UiNode
import resources.PainterLoader
import runtime.NodeApplier
import runtime.UiComposer
import runtime.UiComposerImpl
import shared.Images
import shared.NodeUpdates
import shared.Slots
import uilayout.ImageScaling
import widgets.GoalViews

/**
 * Two-argument callback: variant 0 stores the current highlight and story
 * positions, the other variants emit highlight content.
 */
class ContentLambda(
  val variant: Int,
  val payload: Any?,
  val flag: Boolean,
) : (Any?, Any?) -> Unit {

  /**
   * Fixes variant 1, so the image URL becomes payload and locked becomes flag.
   */
  constructor(imageUrl: String, locked: Boolean) : this(1, imageUrl, locked)

  fun content(composer: UiComposer, changed: Int) {
    val emptyModifier = EmptyModifier
    when (variant) {
      1 -> {
        // Skip check: when the masked change bits equal 2 and the composer is skipping, skipGroup
        // keeps the earlier output and nothing is emitted. For example, changed 6 gives 6 and 0xb
        // = 2, while changed 3 gives 3 and does not skip.
        if ((changed and 0xb) == 2) {
          val impl = composer as UiComposerImpl
          if (impl.isSkipping()) {
            impl.skipGroup()
            return
          }
        }
        val imageUrl = payload as String
        val policy = BoxPolicies.boxPolicy(Alignments.topStart, false)
        val impl = composer as UiComposerImpl
        val keyHash = impl.keyHash
        val locals = impl.localMap()
        val materialized = ModifierMaterializer.materialize(composer, emptyModifier)
        val factory = UiNode.nodeFactory
        // Checked before startNode, so the applier check runs before any node is created or
        // reused.
        if (impl.applier !is NodeApplier) {
          Failures.invalidApplier()
        }
        impl.startNode()
        // While inserting, a new node comes from the factory. Otherwise the node already at this
        // position is reused and only updated.
        if (impl.inserting) {
          impl.createNode(factory)
        } else {
          impl.reuseNode()
        }
        // Policy, locals, key hash and modifier are applied after the node is started and before
        // any child is emitted.
        NodeUpdates.set(composer, policy, UiNode.setPolicy)
        NodeUpdates.set(composer, locals, UiNode.setLocals)
        val setKeyHash = UiNode.setKeyHash
        // The key hash is written only for a new node, or when the stored slot no longer matches.
        if (impl.inserting || impl.nextSlot() != keyHash) {
          com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdates.set(composer, materialized, UiNode.setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val scale = ImageScaling.cover
        RemoteImage.show(
          imageUrl, null, androidx.compose.foundation.layout.e_2.c, null, null, null, scale, 0.0f, null, 0, composer,
          1573296, 952
        )
        // The optional badge sits in its own group, so changing flag alters only that group's
        // contents. endGroup(false) closes this group, and endGroup(true) then closes the box
        // node.
        impl.startGroup(655077636)
        // Lock badge over the image.
        if (flag) {
          // Emitted after the image and aligned to the box's top end, with -10f and 10f passed
          // alongside.
          Images.image(
            PainterLoader.load(R.drawable.ic_content_lock, composer, 0),
            androidx.compose.foundation.layout.a_2.s(boxScope.a(emptyModifier, Alignments.topEnd), -10f, 10f),
            null, composer, 8, 4
          )
        }
        impl.endGroup(false)
        impl.endGroup(true)
      }

      else -> {
        if ((changed and 0xb) == 2) {
          val impl = composer as UiComposerImpl
          if (impl.isSkipping()) {
            impl.skipGroup()
            return
          }
        }
        // The column branch follows the same skip and node steps as the box branch, but with a
        // column policy and a PregnancyGoal payload.
        val columnModifier = androidx.compose.foundation.layout.a_2.A(androidx.compose.foundation.layout.e_2.c)
        val goal = payload as PregnancyGoal
        val policy = ColumnPolicies.columnPolicy(Arrangements.columnDefault, Alignments.start, composer, 0)
        val impl = composer as UiComposerImpl
        val keyHash = impl.keyHash
        val locals = impl.localMap()
        val materialized = ModifierMaterializer.materialize(composer, columnModifier)
        val factory = UiNode.nodeFactory
        if (impl.applier !is NodeApplier) {
          Failures.invalidApplier()
        }
        impl.startNode()
        if (impl.inserting) {
          impl.createNode(factory)
        } else {
          impl.reuseNode()
        }
        NodeUpdates.set(composer, policy, UiNode.setPolicy)
        NodeUpdates.set(composer, locals, UiNode.setLocals)
        val setKeyHash = UiNode.setKeyHash
        if (impl.inserting || impl.nextSlot() != keyHash) {
          com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdates.set(composer, materialized, UiNode.setModifier)
        // The value around the header depends on flag: 40f before and 16f after when flag is
        // false, 16f before and 8f after when it is true.
        androidx.compose.foundation.layout.a_2.f(
          androidx.compose.foundation.layout.e_2.e(emptyModifier, if (!flag) 40f else 16f), composer
        )
        GoalViews.goalHeader(goal, flag, composer, 0)
        androidx.compose.foundation.layout.a_2.f(
          androidx.compose.foundation.layout.e_2.e(emptyModifier, if (flag) 8f else 16f), composer
        )
        val weightedModifier = androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f)
        require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
        // Weight 1.0 with fill true lets this slot take the column space left after the header and
        // spacers. Its content is the goal block built from flag.
        Slots.host(
          weightedModifier.then(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
          ComposableBlocks.remember(-1960324624, GoalContentBlock(flag), composer), composer, 48, 0
        )
        // Closes the column node started before the header.
        impl.endGroup(true)
      }
    }
  }

  /**
   * Variant 0 reads both arguments as numbers. Variant 1 and every other variant read a composer
   * and a change mask, and content then picks the layout by variant.
   */
  override fun invoke(first: Any?, second: Any?) {
    when (variant) {
      0 -> {
        val highlightIndex = (first as Number).toInt()
        val storyIndex = (second as Number).toInt()
        // When flag is false the call does nothing. When it is true, payload must be a
        // HighlightsViewModel2.
        if (flag) {
          val viewModel = payload as HighlightsViewModel2
          viewModel.savedHighlightIndex = highlightIndex
          viewModel.savedStoryIndex = storyIndex
        }
      }

      1 -> content(first as UiComposer, (second as Number).toInt())
      else -> content(first as UiComposer, (second as Number).toInt())
    }
  }
}
