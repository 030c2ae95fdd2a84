/*
 * Shows a full-screen QR scanning view: a camera preview whose analyzer passes each scanned string
 * to onBarcodeScanned, an overlay given the scan square, a flash toggle with an info card at the
 * bottom, and a toolbar on top. On first composition it requests the camera permission if it is
 * not already granted. The flash flag is the only state held here. Both the preview and the toggle
 * button read it, so flipping it recomposes both.
 */
package uk.co.lorvinix.android.ui.add_system.components.qr_scan

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera.CameraOverlay
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera.CameraPreview
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera.ScanAnalyzer
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.shared.MainToolbar
import util.dpToPx
import util.intDpToPx
import util.toggleButtonStyle

@Composable
fun ScanScreen(
    screenTitle: String,
    infoTitle: String,
    infoMessage: String,
    enableActionButton: Boolean,
    onActionClick: () -> Unit,
    onExit: () -> Unit,
    onBarcodeScanned: (String) -> Unit,
) {
    val context = LocalContext.current
    // The result callback is empty, so the user's answer to the permission prompt is not kept in
    // any state on this screen.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {},
    )

    // Held with remember rather than rememberSaveable, so the flash goes back to off whenever this
    // composable is recreated, for example after a configuration change.
    val flashEnabled = remember { mutableStateOf(value = false) }

    // Keyed on the launcher, which rememberLauncherForActivityResult keeps across recompositions.
    // The permission check therefore runs when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(cameraPermissionLauncher) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Box {
            // Scan area: a horizontally centered square placed 100 dp below the top
            val configuration = LocalConfiguration.current
            val scanAreaSize = 280f
            // This is negative when the screen is narrower than 280 dp, which pushes the left edge
            // off-screen. Example: on a 360 dp wide screen sideSpace is 80, so before conversion
            // the square spans 40 to 320 dp across and 100 to 380 dp down.
            val sideSpace = configuration.screenWidthDp - scanAreaSize
            val scanArea = Rect(
                left = sideSpace.dpToPx() / 2,
                top = 100.intDpToPx(),
                right = sideSpace.dpToPx() / 2 + scanAreaSize.dpToPx(),
                bottom = 100.intDpToPx() + scanAreaSize.dpToPx(),
            )

            // When enabled, tapping the preview reports a blank scan result
            val previewModifier = if (enableActionButton) {
                Modifier.clickable { onBarcodeScanned(" ") }
            } else {
                Modifier
            }

            // Passing flashEnabled.value rather than the state object means each toggle recomposes
            // the preview with the new flag.
            CameraPreview(
                previewModifier,
                ScanAnalyzer(true) { onBarcodeScanned(it) },
                flashEnabled.value,
            )

            // Composed after the preview so it draws on top of it, using the same Rect computed
            // above.
            CameraOverlay(scanArea)

            // Aligned to the bottom of the inner Box, so the flash button and the info card sit
            // over the lower part of the preview.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                // Modifier order matters here. The background and the click target cover the full
                // 44 dp circle, and the trailing 12 dp padding only shrinks the painted icon
                // inside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_flash),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(44.dp)
                        .background(
                            color = if (flashEnabled.value) AppColors.white else AppColors.brand_dark_20,
                            shape = CircleShape,
                        )
                        .clickable {
                            // Flipping the state recomposes both this icon's colours and the flash
                            // argument passed to CameraPreview.
                            flashEnabled.value = !flashEnabled.value
                        }
                        .toggleButtonStyle()
                        .padding(12.dp),
                    tint = if (flashEnabled.value) AppColors.black else AppColors.white,
                )

                Spacer(modifier = Modifier.size(50.dp))

                // The first 20 dp padding is an outer margin around the rounded surface card. The
                // second is applied after background, so it acts as the card's inner padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = infoTitle,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.size(12.dp))

                    Text(
                        text = infoMessage,
                        color = AppColors.theme_fill_secondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // Composed last in the outer Box, so the toolbar draws above the preview at the top. The
        // factory runs only once, so screenTitle and the two callbacks are captured at creation
        // and later changes to them do not reach the toolbar.
        AndroidView(
            factory = { ctx ->
                MainToolbar(context = ctx).apply {
                    this.title = screenTitle
                    setTitleTextColor(ctx.getColor(R.color.on_primary))
                    setNavigationIcon(R.drawable.ic_info)
                    // The navigation slot shows the info icon and calls onActionClick. It is wired
                    // separately from enableActionButton, which only controls tapping the preview.
                    setOnNavButtonClickListener {
                        onActionClick()
                    }
                    setActionIcon(R.drawable.ic_close)
                    setOnActionButtonClickListener {
                        onExit()
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
