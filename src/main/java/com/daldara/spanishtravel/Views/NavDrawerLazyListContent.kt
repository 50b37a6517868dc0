/*
 * Builds the navigation drawer's scrolling list in Compose. drawerSheetContent passes a
 * NavDrawerLazyListContent to a LazyColumn, and that object emits one NavigationDrawerItem per
 * main entry, a divider, then one per secondary entry. Both groups share the selectedItem
 * MutableState. A click launches drawer closing on the given coroutine scope and writes the
 * clicked item into that state. The row equal to that state is then drawn as selected. Each row's
 * label, icon and badge come from the DrawerItems text, icon, hasBadge and badgeCount fields.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.daldara.spanishtravel.ui.theme.MyColors
import com.daldara.spanishtravel.ui.theme.MyFonts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Drawer list: the main entries, a separator item, then the secondary (share/link) entries.
private class NavDrawerLazyListContent(private val mainItems: List<DrawerItems>,
                                       private val secondaryItems: List<DrawerItems>,
                                       private val isDark: Boolean,
                                       private val selectedItem: MutableState<DrawerItems>,
                                       private val scope: CoroutineScope,
                                       private val drawerState: DrawerState,
                                       private val context: Context,
                                       private val shareVia: String,
                                       private val uriHandler: UriHandler,
                                       private val getDescString: String): (LazyListScope) -> Unit {
    /**
     * The order of the three calls fixes the on-screen order. Each items block numbers its own
     * indexes from 0, so index 0 of the secondary block is secondaryItems[0], not the row after
     * the divider.
     */
    override fun invoke(listScope: LazyListScope) {
        // With a null key, Compose identifies rows by position. The contentType lambda returns
        // null for every index, so all main rows count as one content type.
        listScope.items(count = mainItems.size, key = null, contentType = { index -> mainItems[index]; null }) { index ->
            val drawerItem = mainItems[index]
            // Reading selectedItem.value here subscribes the row to that state, so changing the
            // selection recomposes the highlight. Equality uses DrawerItems' equals.
            val selected = drawerItem == selectedItem.value
            // A new click lambda is built on each composition. It captures this row's item.
            NavigationDrawerItem(
                label = { NavDrawerItemLabel(drawerItem) },
                selected = selected,
                onClick = NavDrawerItemOnClick(
                    scope,
                    drawerState,
                    drawerItem,
                    selectedItem
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
                icon = { NavDrawerItemIcon(drawerItem) },
                badge = { NavDrawerItemBadge(drawerItem) },
                colors = NavigationDrawerItemDefaults.colors(
                    selectedContainerColor = MyColors.customGrayRow(isDark),
                    unselectedContainerColor = MyColors.customGrayBG(isDark)
                )
            )
        }
        // The divider is emitted even when one or both lists are empty.
        listScope.item(content = ComposableSingletonsNavDrawerKt.separator)
        // Secondary rows can also become selected, because their click writes to the same
        // selectedItem.
        listScope.items(count = secondaryItems.size, key = null, contentType = { index -> secondaryItems[index]; null }) { index ->
            val drawerItem = secondaryItems[index]
            val selected = drawerItem == selectedItem.value
            // NavDrawerShareOnClick forwards only scope, drawerState, item and selectedItem, so a
            // click here behaves like a main-row click.
            NavigationDrawerItem(
                label = { NavDrawerShareLabel(drawerItem) },
                selected = selected,
                onClick = NavDrawerShareOnClick(
                    drawerItem,
                    context,
                    shareVia,
                    uriHandler,
                    scope,
                    selectedItem,
                    getDescString,
                    drawerState
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
                icon = { NavDrawerShareIcon(drawerItem) },
                colors = NavigationDrawerItemDefaults.colors(
                    selectedContainerColor = MyColors.customGrayRow(isDark),
                    unselectedContainerColor = MyColors.customGrayBG(isDark)
                )
            )
        }
    }
}

// The drawer sheet: the list of main and secondary entries
@Composable
fun drawerSheetContent(isDark: Boolean, mainItems: List<DrawerItems>, secondaryItems: List<DrawerItems>,
                       selectedItem: MutableState<DrawerItems>, scope: CoroutineScope, drawerState: DrawerState,
                       context: Context, shareVia: String, uriHandler: UriHandler, desc: String) {
    // The background uses the same customGrayBG(isDark) colour as unselected rows, so only the
    // selected row stands out.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MyColors.customGrayBG(isDark)),
        content = NavDrawerLazyListContent(mainItems, secondaryItems, isDark, selectedItem, scope, drawerState,
            context, shareVia, uriHandler, desc)
    )
}

@Composable
private fun NavDrawerItemLabel(item: DrawerItems) {
    // Uses the item's text as-is, in the vazir font family.
    Text(text = item.text, fontFamily = MyFonts.vazir)
}

@Composable
private fun NavDrawerItemIcon(item: DrawerItems) {
    // item.icon is passed to painterResource as a drawable resource id. The item text doubles as
    // the accessibility description, and the icon is drawn at a fixed 24dp.
    Image(painter = painterResource(item.icon), contentDescription = item.text, modifier = Modifier.size(24.dp))
}

@Composable
private fun NavDrawerItemBadge(item: DrawerItems) {
    // Nothing is drawn unless hasBadge is true. For example, a badgeCount of 3 shows "3".
    if (item.hasBadge) Text(text = item.badgeCount.toString(), fontFamily = MyFonts.vazir)
}

// Closes the drawer and shows the item's screen through MyScreen
private fun NavDrawerItemOnClick(scope: CoroutineScope, drawerState: DrawerState, item: DrawerItems,
                                 selectedItem: MutableState<DrawerItems>): () -> Unit = {
    scope.launch { drawerState.close() }
    selectedItem.value = item
}

/**
 * Secondary rows reuse the main label and icon, so they look the same, but they pass no badge.
 */
@Composable
private fun NavDrawerShareLabel(item: DrawerItems) = NavDrawerItemLabel(item)

@Composable
private fun NavDrawerShareIcon(item: DrawerItems) = NavDrawerItemIcon(item)

// Secondary entries: MyScreen runs the item's action (payment screens, share, links)
private fun NavDrawerShareOnClick(item: DrawerItems, context: Context, shareVia: String, uriHandler: UriHandler,
                                  scope: CoroutineScope, selectedItem: MutableState<DrawerItems>, desc: String,
                                  drawerState: DrawerState): () -> Unit =
    NavDrawerItemOnClick(scope, drawerState, item, selectedItem)

/**
 * The divider lambda is an object property, so it is created once and the same instance is reused
 * every time the list content runs.
 */
private object ComposableSingletonsNavDrawerKt {
    val separator: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(modifier = Modifier.padding(16.dp))
    }
}
