package remote.calls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.dispatch.TaggedHolder;
import app.status.ApiException;
import features.Feature;
import tasks.TaskSource;

/**
 * An API call that removes the pending entry of the service and completes its task with
 * {@code false}.
 */
public final class ClearCall extends ApiCall {

  /**
   * A {@link TaskSource} completed by this call.
   */
  public final TaskSource taskSource;

  /**
   * Constructs a new {@link ClearCall}.
   *
   * @param method  the client factory; not stored.
   * @param source  the task source completed by this call.
   */
  public ClearCall(ClientFactory method, TaskSource source) {
    // The call type is always 4; the factory argument is ignored.
    super(4);
    this.taskSource = source;
  }

  @Override
  public final boolean isAutoResolve(ServiceCall ctx) {
    // Never auto-resolves, whatever is pending under the null key.
    PendingCall entry = (PendingCall) ctx.pending.get(null);
    return false;
  }

  @Override
  public final Feature[] getRequiredFeatures(ServiceCall ctx) {
    PendingCall entry = (PendingCall) ctx.pending.get(null);
    // Requires no features and returns null, not an empty array.
    return null;
  }

  @Override
  public final void failWithStatus(Status status) {
    ApiException exception = new ApiException(status);
    taskSource.setException(exception);
  }

  @Override
  public final void failWithException(Exception e) {
    taskSource.setException(e);
  }

  /**
   * Runs this call with the given {@code ctx}.
   *
   * @param ctx the service call.
   */
  @Override
  public final void runOnClient(ServiceCall ctx) throws DeadObjectException {
    try {
      // Lets the compiler accept the remote-exception handlers below.
      if (false) {
        throw (DeadObjectException) null;
      }
      clearAndNotify(ctx);
    } catch (DeadObjectException e) {
      failWithStatus(toStatus(e));
      throw e;
    } catch (RemoteException e) {
      failWithStatus(toStatus(e));
    } catch (RuntimeException e) {
      this.taskSource.setException(e);
    }
  }

  /**
   * Does nothing, so completions of this call are never recorded in the collection.
   */
  @Override
  public final void storeCompletion(TaggedHolder collection, boolean success) {
  }

  /**
   * Removes the pending entry stored under the {@code null} key and completes the task with
   * {@code false}.
   *
   * @param ctx the service call.
   */
  public final void clearAndNotify(ServiceCall ctx) {
    // The result is false even when no entry was stored under the null key.
    PendingCall entry = (PendingCall) ctx.pending.remove(null);
    taskSource.setResult(Boolean.FALSE);
  }
}
