/*
 * Runs one of several unrelated jobs, picked by a variant code, with up to four arguments held as
 * plain objects. run() switches on the variant and casts each argument back to the type that
 * branch needs, so a caller of the general constructor must pass them in the matching order and
 * types or run() throws a ClassCastException. Variants 0 and 1 attach an output to a renderer, 2
 * tears down a preview surface, 3 reschedules work, 4 to 6 forward capture callbacks, 7 schedules
 * a transport event, and any other value writes session metadata to files.
 */
package app.camera;

import sharedflow.LogHelper;

import adapters.DecoratingBackend;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.work.impl.WorkDatabase;

import backends.Backend;

import capture.CaptureCallbackHolder;

import config.RegistrationViewClickListener;

import dispatch.EventScheduler;

import effects.EffectProcessor;

import events.ProgressEngine;

import futures.FutureCompleter;
import futures.FutureHandle;

import io.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

import preview.TexturePreview;

import reporting.UserMetadata;

import scheduling.WorkScheduler;
import scheduling.WorkSchedulers;

import storage.MetadataFileStore;
import storage.MetadataJsonObject;

import store.EventStore;

import surface.OutputTarget;
import surface.SurfaceSession;

import sync.TransactionGuard;

import transport.TransportEvent;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Chooses the branch of run(); the values 0 to 7 each have their own case, and every other
     * value falls to the metadata writer.
     */
    public final int variant;
    /**
     * The meaning of first to fourth depends on variant; for example, variant 7 expects a
     * scheduler, a transport context, a progress callback and an event, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds variant 0, which attaches the output to the frame processor's renderer and reports
     * the outcome to the completer; the third slot holds an empty map.
     */
    public MultiTaskRunnable(FrameProcessor camera, OutputTarget builder, FutureCompleter callback) {
        this.variant = 0;
        Map map = Collections.EMPTY_MAP;
        this.first = camera;
        this.second = builder;
        this.third = map;
        this.fourth = callback;
    }

    /**
     * Same as the frame processor constructor, but builds variant 1 for an effect processor.
     */
    public MultiTaskRunnable(EffectProcessor processor, OutputTarget builder, FutureCompleter callback) {
        this.variant = 1;
        Map map = Collections.EMPTY_MAP;
        this.first = processor;
        this.second = builder;
        this.third = map;
        this.fourth = callback;
    }

    /**
     * General constructor for every variant; nothing checks the arguments here, so a wrong type
     * only shows up when run() casts it.
     */
    public MultiTaskRunnable(int variant, Object first, Object second, Object third, Object fourth) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                FrameProcessor processor = (FrameProcessor) this.first;
                OutputTarget output = (OutputTarget) this.second;
                Map map = Collections.EMPTY_MAP;
                FutureCompleter completer = (FutureCompleter) this.fourth;
                // Only a RuntimeException thrown by attach reaches the completer as a failure; on
                // success the completer is completed with null.
                try {
                    processor.renderer.attach(output);
                    completer.complete(null);
                } catch (RuntimeException e) {
                    completer.fail(e);
                }
                return;
            }

            case 1: {
                EffectProcessor processor = (EffectProcessor) this.first;
                OutputTarget output = (OutputTarget) this.second;
                Map map = Collections.EMPTY_MAP;
                FutureCompleter completer = (FutureCompleter) this.fourth;
                try {
                    processor.renderer.attach(output);
                    completer.complete(null);
                } catch (RuntimeException e) {
                    completer.fail(e);
                }
                return;
            }

            case 2: {
                TexturePreview preview = (TexturePreview) this.first;
                Surface surface = (Surface) this.second;
                FutureHandle future = (FutureHandle) this.third;
                SurfaceSession session = (SurfaceSession) this.fourth;
                LogHelper.isLoggable(3, "TextureViewImpl");
                CallbackTask pendingTask = preview.pendingTask;
                if (pendingTask != null) {
                    pendingTask.complete();
                    preview.pendingTask = null;
                }
                surface.release();
                // The preview fields are cleared only while they still refer to this task's future
                // and session, so a newer future or session stored there after this task was built
                // is kept.
                if (preview.surfaceFuture == future) {
                    preview.surfaceFuture = null;
                }
                if (preview.surfaceSession == session) {
                    preview.surfaceSession = null;
                }
                return;
            }

            case 3: {
                List schedulers = (List) this.first;
                work.NavArgsMarker workId = (work.NavArgsMarker) this.second;
                RegistrationViewClickListener configuration = (RegistrationViewClickListener) this.third;
                WorkDatabase database = (WorkDatabase) this.fourth;
                // Each scheduler first cancels the work id, and only after all of them have done
                // so is the same scheduler list passed to schedule with the configuration and
                // database.
                for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                    scheduler.cancel(workId.id);
                }
                WorkSchedulers.schedule(configuration, database, schedulers);
                return;
            }

            // Cases 4 to 6 cast the holder's callback to a capture callback and forward the
            // session, the request and the full result, partial result or failure to it, on
            // whatever thread runs this task.
            case 4:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackHolder) this.first).callback).onCaptureCompleted((CameraCaptureSession) this.second, (CaptureRequest) this.third, (TotalCaptureResult) this.fourth);
                return;

            case 5:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackHolder) this.first).callback).onCaptureProgressed((CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureResult) this.fourth);
                return;

            case 6:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackHolder) this.first).callback).onCaptureFailed((CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureFailure) this.fourth);
                return;

            case 7: {
                EventScheduler scheduler = (EventScheduler) this.first;
                transport.NavArgsMarker context = (transport.NavArgsMarker) this.second;
                String backendName = context.backendName;
                ProgressEngine callback = (ProgressEngine) this.third;
                TransportEvent event = (TransportEvent) this.fourth;
                Logger logger = EventScheduler.logger;
                try {
                    // An unregistered name does not throw: it logs a warning and reports an
                    // IllegalArgumentException, so for the name x the message reads Transport
                    // backend 'x' is not registered.
                    Backend backend = scheduler.backendRegistry.find(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.report(new IllegalArgumentException(message));
                    } else {
                        // The backend that was found is cast to DecoratingBackend; a backend of
                        // another type throws ClassCastException, which the catch below logs and
                        // reports like any other failure.
                        TransportEvent decorated = ((DecoratingBackend) backend).decorate(event);
                        TransactionGuard guard = scheduler.guard;
                        // The decorated event is wrapped in a CallbackTask with code 9 and run
                        // through the scheduler's guard, cast to EventStore; success is reported
                        // with null only after runGuarded returns.
                        CallbackTask task = new CallbackTask(scheduler, context, decorated, 9);
                        ((EventStore) guard).runGuarded(task);
                        callback.report(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.report(e);
                }
                return;
            }

            default: {
                UserMetadata metadata = (UserMetadata) this.first;
                String sessionId = (String) this.second;
                Map attributes = (Map) this.third;
                List rollouts = (List) this.fourth;
                MetadataFileStore store = (MetadataFileStore) metadata.persistence;
                // The user id is kept in an AtomicMarkableReference; when it holds null, no
                // user-data file is written for the session.
                AtomicMarkableReference reference = (AtomicMarkableReference) metadata.userId;
                String currentUserId = (String) reference.getReference();
                if (currentUserId != null) {
                    String userId = (String) reference.getReference();
                    File file = store.files.sessionFile(sessionId, "user-data");
                    BufferedWriter writer = null;
                    try {
                        JSONObject object = new MetadataJsonObject();
                        object.put("userId", userId);
                        String json = object.toString();
                        // FileOutputStream replaces any earlier contents of the file, and the text
                        // is encoded in the store's charset; closeQuietly runs in finally even if
                        // opening failed and the writer is still null.
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetadataFileStore.charset));
                        writer.write(json);
                        writer.flush();
                    } catch (Exception e) {
                        // Write failures are ignored
                    } finally {
                        IoUtils.closeQuietly(writer);
                    }
                }
                // Attributes are written only when the map has entries; with an empty map, no
                // attributes file is touched here.
                if (!attributes.isEmpty()) {
                    store.writeAttributes(sessionId, attributes, false);
                }
                if (!rollouts.isEmpty()) {
                    File file = store.files.sessionFile(sessionId, "rollouts-state");
                    if (rollouts.isEmpty()) {
                        if (file.exists() && file.delete()) {
                            file.getAbsolutePath();
                        }
                    } else {
                        BufferedWriter writer = null;
                        try {
                            // The rollouts are serialized by rolloutsToJson, and the result
                            // overwrites the session's rollouts-state file.
                            String json = MetadataFileStore.rolloutsToJson(rollouts);
                            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetadataFileStore.charset));
                            writer.write(json);
                            writer.flush();
                        } catch (Exception e) {
                            // A partially written file is removed
                            MetadataFileStore.deleteQuietly(file);
                        } finally {
                            IoUtils.closeQuietly(writer);
                        }
                    }
                }
            }
        }
    }
}
