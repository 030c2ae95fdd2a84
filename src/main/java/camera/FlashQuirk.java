/*
 * Implements a flash policy whose every answer depends on one boolean flag. The flag is set
 * directly or from a quirk-registry lookup at construction. When the flag is off, the two request
 * scans return false and both policy methods report inactive. The static helper copies a capture
 * bundle and adds an option that turns the flash off, whatever the flag says. The scans index
 * through the lists by position and stop at the first match.
 */
package camera;

import quirks.CameraQuirks;

import camera2.Camera2Quirks;

import capture.CaptureConfig;

import policy.FlashPolicy;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import interop.OptionAction;

import builder.ConfigBuilder;

import options.CaptureBundle;
import options.CaptureEntry;
import options.MutableOptions;
import options.OptionsFactory;

/**
 * Flash-related quirk checks that only apply while {@link #enabled} is set.
 */
public final class FlashQuirk implements FlashPolicy {

    /**
     * The flag is mutable and public, so code outside the class can change every answer after
     * construction. The no-argument constructor leaves it false.
     */
    public boolean enabled;

    public FlashQuirk() {
    }

    // kind 4 and 5 look up camera2 quirks, any other kind looks up SurfaceOrderQuirk
    public FlashQuirk(int kind) {
        // The flag becomes true only when the registry returns a non-null entry for the given
        // quirk class.
        switch (kind) {
            case 4:
                enabled = Camera2Quirks.registry.find(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
            case 5:
                enabled = Camera2Quirks.registry.find(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                enabled = CameraQuirks.registry.find(SurfaceOrderQuirk.class) != null;
                return;
        }
    }

    public FlashQuirk(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns true when the flag and isPreviewSupport are both set and at least one request has
     * FLASH_MODE equal to FLASH_MODE_TORCH. For example, requests with modes OFF then TORCH return
     * true on the second element.
     */
    public boolean hasTorchRequest(ArrayList requests, boolean isPreviewSupport) {
        if (enabled && isPreviewSupport) {
            int size = requests.size();
            for (int i = 0; i < size; i++) {
                CaptureRequest request = (CaptureRequest) requests.get(i);
                // A request without a flash mode is skipped rather than treated as torch.
                Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
                if (flashMode != null && flashMode.intValue() == CaptureRequest.FLASH_MODE_TORCH) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * Returns true on the first request whose auto-exposure mode is ON_AUTO_FLASH or
     * ON_ALWAYS_FLASH. Any other mode, such as plain ON, does not count.
     */
    public boolean hasAutoFlashRequest(ArrayList requests, boolean isPreviewSupport) {
        if (enabled && isPreviewSupport) {
            int size = requests.size();
            for (int i = 0; i < size; i++) {
                CaptureRequest request = (CaptureRequest) requests.get(i);
                int requestMode = request.get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (requestMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH || requestMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a new bundle with the same template type, surfaces and implementation options as the
     * input. It then adds a further options entry that sets FLASH_MODE to FLASH_MODE_OFF. The
     * input bundle itself is left untouched.
     */
    public static CaptureBundle applyFlashModeOff(CaptureBundle captureBundle) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.templateType = captureBundle.templateType;
        // Surfaces go into a HashSet, so a surface listed twice appears only once in the new
        // bundle.
        for (Iterator iterator = Collections.unmodifiableList(captureBundle.surfaces).iterator(); iterator.hasNext();) {
            CaptureEntry surface = (CaptureEntry) iterator.next();
            ((HashSet) builder.surfaces).add(surface);
        }
        builder.addImplementationOptions(captureBundle.implementationOptions);
        MutableOptions config = MutableOptions.create();
        config.put(OptionAction.createKey(CaptureRequest.FLASH_MODE), CaptureRequest.FLASH_MODE_OFF);
        // The flash-off options are added after the copied options, so they are the last
        // implementation options the builder receives.
        builder.addImplementationOptions(new OptionAction(21, OptionsFactory.toOptions(config)));
        return builder.build();
    }

    /**
     * Ignores the capture config and returns the flag alone.
     */
    @Override
    public boolean shouldApply(CaptureConfig captureConfig) {
        return enabled;
    }
}
