package remote.calls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Map;

import app.dispatch.TaggedHolder;
import app.status.ApiException;
import app.status.StatusException;
import features.Feature;
import guards.ClientGuard;
import listeners.CompletionTask;
import tasks.CompletionHandle;
import tasks.ExecutorTask;
import tasks.TaskExecutors;
import tasks.TaskSource;

/**
 * An API call that runs a method on the API client and completes a {@link TaskSource}.
 */
public final class BestEffortWriteCall extends ApiCall {

  /**
   * A {@link TaskSource} completed by this call.
   */
  public final TaskSource taskSource;

  /**
   * The remote method to run on the API client.
   */
  public final ApiMethod request;

  /**
   * The client guard this call was created with.
   */
  public final ClientGuard clientGuard;

  /**
   * Constructs a new {@link BestEffortWriteCall} that invokes {@code request} upon the
   * API client.
   *
   * @param method        the call type passed to {@link ApiCall}.
   * @param request       the remote method to run on the API client.
   * @param taskSource    the task source completed by this call.
   * @param clientGuard   the client guard.
   */
  public BestEffortWriteCall(int method, ApiMethod request, TaskSource taskSource,
      ClientGuard clientGuard) {
    // Call type 2 must not carry a method that auto-resolves missing features. The check runs
    // after the fields are set, so a rejected call throws from the constructor and no instance is
    // returned.
    super(method);
    this.taskSource = taskSource;
    this.request = request;
    this.clientGuard = clientGuard;

    if (method == 2 && request.autoResolve) {
      throw new IllegalArgumentException(
          "Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }
  }

  @Override
  public final boolean isAutoResolve(ServiceCall ctx) {
    return request.autoResolve;
  }

  @Override
  public final Feature[] getRequiredFeatures(ServiceCall ctx) {
    return (Feature[]) request.features;
  }

  @Override
  public final void failWithStatus(Status status) {
    // Throws NullPointerException when the guard is null, before the task is failed.
    clientGuard.getClass();
    ApiException exception;
    // A status whose w is set is wrapped as a StatusException; otherwise it becomes a plain
    // ApiException.
    if (status.w != null) {
      exception = new StatusException(status);
    } else {
      exception = new ApiException(status);
    }
    taskSource.setException(exception);
  }

  @Override
  public final void failWithException(Exception e) {
    taskSource.setException(e);
  }

  /**
   * Runs the method of this call on the client of the given {@code ctx}.
   */
  @Override
  public final void runOnClient(ServiceCall ctx) throws DeadObjectException {
    TaskSource tcs = this.taskSource;
    try {
      // Lets the compiler accept the remote-exception handlers below.
      if (false) {
        throw (DeadObjectException) null;
      }
      ((ClientAction) ((ApiMethod) request.target).target).accept(ctx.client, tcs);
    } catch (DeadObjectException e) {
      throw e;
    } catch (RemoteException e) {
      failWithStatus(toStatus(e));
    } catch (RuntimeException e) {
      // Runtime failures from the action complete the task directly, not through failWithStatus.
      tcs.setException(e);
    }
  }

  @Override
  public final void storeCompletion(TaggedHolder collection, boolean success) {
    ((Map) collection.second).put(this.taskSource, success);
    ExecutorTask task = this.taskSource.task;
    CompletionTask listener = new CompletionTask(3, collection, this.taskSource);
    CompletionHandle handle = new CompletionHandle(TaskExecutors.mainThread, listener);
    // The handle is added before notifyListeners runs, so it is among the listeners notified.
    task.listeners.add(handle);
    task.notifyListeners();
  }
}
