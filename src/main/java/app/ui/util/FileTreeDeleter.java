package app.ui.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import okio.FileSystem;
import okio.Path;

/**
 * Helpers to remove everything in a directory recursively
 */
public abstract class FileTreeDeleter {

  /**
   * Deletes everything inside [directory] and its subdirectories; [directory] itself is kept and a missing
   * [directory] is ignored. The first failure is rethrown after all children were tried.
   */
  public static final void deleteRecursively(FileSystem fileSystem, Path directory) {
    Throwable firstException = null;
    List<Path> children = null;

    try {
      // A directory that does not exist counts as already empty, so the method returns without
      // error.
      children = fileSystem.list(directory);
    } catch (FileNotFoundException e) {
      return;
    } catch (IOException e) {
      throw sneakyThrow(e);
    }

    for (Path path : children) {
      try {
        // Subdirectories are emptied first, because a directory generally cannot be deleted while
        // it still has entries.
        if (fileSystem.metadata(path).isDirectory()) {
          deleteRecursively(fileSystem, path);
        }
        fileSystem.delete(path);
      } catch (IOException e) {
        // Only the first failure is kept, and the remaining siblings are still attempted.
        if (firstException == null) {
          firstException = e;
        }
      }
    }
    if (firstException != null) {
      throw sneakyThrow(firstException);
    }
  }

  /** Throws a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // The type parameter T is erased, so the cast does not check anything and the checked
    // exception passes through undeclared. The RuntimeException return type lets callers write
    // throw.
    throw (T) t;
  }
}
