/*
 * Modifier element that carries an AnchorLocation and a match-parent-size flag to an
 * AnchorsChildNode. create builds a node from both values, and update writes them onto an existing
 * node. Equality and hashing both use these two fields.
 */
package tech.torravel.mia.presentation.widgets.common

import J0.ModifierNodeElement

import Qi.AnchorLocation
import Qi.AnchorsChildNode

import o2.HashUtils

private class BoxWithAnchorsChildDataElement(
    val anchorLocation: AnchorLocation,
    val matchParentSize: Boolean
) : ModifierNodeElement<AnchorsChildNode>() {
    override fun create() = AnchorsChildNode(anchorLocation, matchParentSize)
    /**
     * Both fields that create passes must be copied here, or a reused node keeps stale values.
     */
    override fun update(node: AnchorsChildNode) {
        node.anchorLocation = anchorLocation
        node.matchParentSize = matchParentSize
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? BoxWithAnchorsChildDataElement ?: return false
        return anchorLocation == element.anchorLocation && matchParentSize == element.matchParentSize
    }

    override fun hashCode(): Int =
        HashUtils.combine(anchorLocation.hashCode() * 31, 31, matchParentSize) + 0L.hashCode()
}
