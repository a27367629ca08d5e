package d.b;

import java.util.Objects;

/**
 * Thin wrappers over Objects.requireNonNull. A null reference throws NullPointerException, and any
 * other reference is returned unchanged, so calls can be chained inline.
 */
public final class Preconditions {

  public static <T> T checkNotNull(T reference) {
    return Objects.requireNonNull(reference);
  }
  public static <T> T checkNotNull(T reference, String errorMessage) {
    return Objects.requireNonNull(reference, errorMessage);
  }

  /**
   * Verifies that {@code builderField} has been set.
   *
   * @param builderField the field in the builder
   * @param builderClass the class (as a {@link Class}) for the module being set
   * @throws IllegalStateException if {@code builderField} is {@code null}
   */
  public static <T> void checkBuilderRequirement(T builderField, Class<T> builderClass) {
    if (builderField == null) {
      throw new IllegalStateException(
          builderClass.getCanonicalName() + " must be set");
    }
  }
}
