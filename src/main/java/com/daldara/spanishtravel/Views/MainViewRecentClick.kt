/*
 * Click handler for a list item. It records one more view, then pushes the item's category screen
 * onto the navigator. The count is incremented once and the same value goes to both the view model
 * and MenuSelect.
 */
package com.daldara.spanishtravel.Views

import cafe.adriel.voyager.navigator.Navigator
import com.daldara.spanishtravel.data.model.MainData
import com.daldara.spanishtravel.data.model.MainViewModel

class MainViewClickAction(
    private val itemRecent: MainData,
    private val viewModel: MainViewModel,
    private val index: Int,
    private val navigator: Navigator,
    private val title: String
) : ()->Unit{
    override fun invoke() {
        //set click inc 1
        val newViews = itemRecent.views + 1
        // For example, views 4 becomes 5 in both the update and the pushed screen.
        viewModel.updateView(itemRecent.id, index, newViews)

        //go to sub menu
        navigator.push(
            MenuSelect(
                itemRecent.idRow,
                title,
                itemRecent.banner,
                itemRecent.favorite,
                newViews,
                viewModel.countThisCat(itemRecent.idRow)
            )
        )
    }
}
