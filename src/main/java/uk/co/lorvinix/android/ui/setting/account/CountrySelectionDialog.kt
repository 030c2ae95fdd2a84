/*
 * Shows a bottom-sheet picker of countries or languages. show puts the options, title and selected
 * code into the dialog's arguments, registers the click callback and displays the dialog under the
 * tag country_picker. The items getter rebuilds the list from those arguments as a title row, a
 * search row and one action row per option. filterItems keeps the non-action rows, and the action
 * rows whose text contains the query.
 */
package uk.co.lorvinix.android.ui.setting.account

import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.CountryOrLanguage
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetSearchItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData

class CountrySelectionDialog : BottomSheetDialog() {

  companion object {
    fun show(
      fragmentManager: FragmentManager,
      options: List<CountryOrLanguage>,
      title: String,
      selected: String,
      action: (BottomSheetActionData) -> Unit
    ): CountrySelectionDialog {
      return CountrySelectionDialog().apply {
        // The options go in as a parcelable list, the form the items getter reads back.
        arguments = bundleOf(
          "selected" to selected,
          "title" to title
        ).apply { putParcelableArrayList("options", ArrayList(options)) }
        setActionClick(action)
      }
        .also { it.show(fragmentManager, "country_picker") }
    }
  }

  /**
   * Case-sensitive substring match: for example, query "Uni" keeps "United Kingdom" but "uni"
   * drops it; an action row with null text is kept, since null != false.
   */
  override fun filterItems(
    query: String,
    items: List<BottomSheetItemData>
  ): List<BottomSheetItemData> = items.filter {
    (it as? BottomSheetActionData)?.text?.contains(query) != false
  }


  override val items: List<BottomSheetItemData>
    get() {
    // Uses the localized default title when no title argument was stored.
    val title = arguments?.getString("title") ?: getString(R.string.account_select_country)
    val list = mutableListOf<BottomSheetItemData>()
    list.add(BottomSheetTitleData(title))
    list.add(BottomSheetSearchItemData())
    list.addAll(
      (arguments?.getParcelableArrayList<CountryOrLanguage>("options") ?: emptyList()).map {
        BottomSheetActionData(
          id = it.code,
          text = it.name,
          iconRes = it.flag,
          selected = it.code == arguments?.getString("selected")
        )
      }
    )
    return list
  }
}
