/*
 * Shows dialogs from Compose and from plain activity code. The data-driven AlertDialogCompose
 * fills the title and message slots of the slot-based overload, which draws each button as an
 * AppCompatButton hosted in an AndroidView. ShowAlertDialog reports the key of the clicked button,
 * and ShowDialog ties a DialogFragment's lifetime to the composition. showDatePicker and
 * showTimePicker convert threeten values to and from each picker's own format and route dismissal
 * to onCancel.
 */
package uk.co.lorvinix.android.ui.shared.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.DialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlin.collections.emptyList
import kotlin.ranges.coerceIn
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTimePicker

@Composable
fun AlertDialogCompose(
    data: DialogData,
    onCancel: () -> Unit = {},
    onAction: (action: DialogButtonData) -> Unit
) {
    // Forwards to the slot-based overload with closeOnAction left at true, so back press and
    // outside taps call onCancel through onDismissRequest. The message is centred and limited to
    // 10 lines.
    AlertDialogCompose (
        title = {
            AlertDialogTitle(
                title = data.title
            )
        },
        message = {
            Text(
                text = data.message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = AppColors.theme_fill_secondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                maxLines = 10
            )
        },
        buttonTitles = data.buttons,
        onAction = onAction,
        onCancel = onCancel
    )
}

@Composable
fun AlertDialogTitle(
    modifier: Modifier = Modifier,
    title: String
) {
    // The leading "\n" adds an empty line above the title. This works as top spacing inside the
    // dialog's title slot.
    Text(
        text = "\n" + title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        maxLines = 3
    )
}

/**
 * closeOnAction only sets dismissOnBackPress and dismissOnClickOutside. A button click never
 * closes the dialog by itself: it only calls onAction, so the caller must remove the dialog. Width
 * stays between the dialog_min_width resource and 450dp.
 */
@Composable
fun AlertDialogCompose(
    title: @Composable (() -> Unit)? = null,
    message: @Composable (() -> Unit)? = null,
    buttonTitles: List<DialogButtonData> = emptyList(),
    onAction: (action: DialogButtonData) -> Unit = { data -> },
    onCancel: () -> Unit = {},
    closeOnAction: Boolean = true
) {
    AlertDialog(
        onDismissRequest = onCancel,
        buttons = {
            buttonTitles.forEachIndexed { index, data ->
                val position = index + 1
                // Text, description and click listener are set only inside factory, which runs
                // when the view is first created. No update block is given.
                AndroidView(
                    factory = { context ->
                        AppCompatButton(
                            ContextThemeWrapper(context, data.buttonStyleRes),
                            null,
                            0
                        ).apply {
                            text = data.text
                            contentDescription = if (data.contentDescription.isNotBlank())
                                "${data.contentDescription}Position$position"
                            else
                                "dialogButtonPosition$position"
                            setOnClickListener {
                                onAction(data)
                            }
                        }
                    },
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(top = 8.dp)
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
        },
        modifier = Modifier
            .padding(top = 40.dp)
            .widthIn(min = dimensionResource(R.dimen.dialog_min_width), max = 450.dp),
        title = title,
        text = message,
        shape = RoundedCornerShape(20.dp),
        backgroundColor = AppColors.theme_surface_primary,
        properties = DialogProperties(
            dismissOnBackPress = closeOnAction,
            dismissOnClickOutside = closeOnAction,
            usePlatformDefaultWidth = booleanResource(R.bool.dialog_use_platform_default_width)
        )
    )
}

/**
 * A null data value composes nothing. A click passes only the button's key to the caller.
 */
@Composable
fun ShowAlertDialog(data: DialogData?, onAction: (actionKey: String) -> Unit) {
    data?.let {
        AlertDialogCompose(
            data = data,
            onAction = { button -> onAction(button.key) }
        )
    }
}

@Composable
fun ShowDialog(key: Any? = null, show: (AppCompatActivity) -> DialogFragment) {
    // The cast throws ClassCastException when the composition's context is not an
    // AppCompatActivity.
    val activity =  LocalContext.current as AppCompatActivity
    // When key or activity changes, onDispose dismisses the old fragment and show runs again. The
    // same happens when this call leaves the composition.
    DisposableEffect(key,activity){
        val fragment = show(activity)
        onDispose {
            // Dismisses only a fragment that is still attached and not already being removed. The
            // state-loss variant avoids an exception once the activity has saved its state.
            if (fragment.isAdded && !fragment.isRemoving) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}


fun showDatePicker(activity: AppCompatActivity, currentDate: LocalDate, minDate: LocalDate = LocalDate.now() ,onCancel : () -> Unit, onDateSet: (date: LocalDate) -> Unit) :MaterialDatePicker<Long>{
    // MaterialDatePicker uses UTC epoch milliseconds, so minDate becomes midnight UTC of that day.
    val validDate =  LocalDateTime.of(minDate, LocalTime.MIDNIGHT).toInstant(ZoneOffset.UTC).toEpochMilli()
    val selectedDate = LocalDateTime.of(currentDate, LocalTime.MIDNIGHT).toInstant(ZoneOffset.UTC)?.toEpochMilli() ?: validDate
    val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
    builder.setSelection(selectedDate)
    val constraintsBuilder = CalendarConstraints.Builder()
    // Only days from minDate onward can be picked.
    constraintsBuilder.setValidator(DateValidatorPointForward.from(validDate))
    builder.setCalendarConstraints(constraintsBuilder.build())
    val datePicker = builder.build()
    datePicker.addOnDismissListener { onCancel() }
    datePicker.addOnPositiveButtonClickListener {
        // Removing the positive listeners delivers onDateSet at most once for this picker.
        datePicker.clearOnPositiveButtonClickListeners()
        // Reading the millis back in UTC gives the same calendar day that was converted at
        // midnight UTC above.
        val newDate = LocalDate.from(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC))
        onDateSet(newDate)
    }
    datePicker.show(
        activity.supportFragmentManager,
        "date_picker"
    )
    return datePicker
}

/**
 * currentTime is clamped by second of day. With min 09:00 (32400 s), max 17:00 (61200 s) and
 * current 18:30 (66600 s), the picker starts at 17:00. Only max is passed to the sheet, and
 * onTimeSet receives hour and minute only.
 */
fun showTimePicker(activity: AppCompatActivity,title: String = activity.getString(R.string.exceptionSelectTime),min: LocalTime = LocalTime.MIN,max: LocalTime = LocalTime.MAX,currentTime: LocalTime = LocalTime.now() ,onCancel : () -> Unit, onTimeSet: (time: LocalTime) -> Unit):BottomSheetTimePicker{
    // actionDismiss is set on the sheet after show has returned it, and it calls onCancel.
    return BottomSheetTimePicker.show(
        fragmentManager = activity.supportFragmentManager,
        titleText = title,
        preSelectedTime = LocalTime.ofSecondOfDay(currentTime.toSecondOfDay().coerceIn(min.toSecondOfDay(),max.toSecondOfDay()).toLong()),
        1,
        onTimeSet = { hourOfDay,minute  -> onTimeSet(LocalTime.of(hourOfDay,minute))
        },
        maxTime = max
    ).apply { actionDismiss = { onCancel() } }
}
