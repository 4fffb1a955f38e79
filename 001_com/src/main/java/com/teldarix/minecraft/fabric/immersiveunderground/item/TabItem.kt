/*
 * Open base for items built as StaticItem on ModItems.TAB.
 */
package com.teldarix.minecraft.fabric.immersiveunderground.item

import com.gitlab.quanovik.fabric.potatocore.item.StaticItem

open class TabItem: StaticItem(ModItems.TAB)
