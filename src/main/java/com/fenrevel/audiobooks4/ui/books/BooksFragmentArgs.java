/*
 * Carries the single required bookLoadParams argument for the books screen, stored in a
 * string-keyed map. An instance is read from an incoming Bundle or SavedStateHandle, or assembled
 * with Builder, and written back with toBundle or toSavedStateHandle under the same
 * "bookLoadParams" key. Both read paths reject a missing key and a null value, and Builder rejects
 * null, so instances made through these routes hold a non-null value. Equality and hashing depend
 * only on that one value, so instances built by different routes compare equal when their
 * parameters do.
 */
package com.fenrevel.audiobooks4.ui.books;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class BooksFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name, and "bookLoadParams" is the only key this class uses. Only
     * the private constructors and the static readers write to it, so a finished instance's map is
     * not changed afterwards.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty instance that fromBundle and fromSavedStateHandle fill before returning it.
     */
    private BooksFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private BooksFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries instead of sharing its map, so a later
        // Builder.setBookLoadParams call does not alter an instance that was already built.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static BooksFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BooksFragmentArgs __result = new BooksFragmentArgs();
        // The class loader is set before reading so the Bundle can unparcel the app's own
        // BookLoadParams class. Without it, reading a Parcelable of an app class can fail because
        // the class cannot be found.
        bundle.setClassLoader(BooksFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("bookLoadParams")) {
            // The check is on the class, not the value. BookLoadParams must implement Parcelable
            // or Serializable; otherwise reading is refused with UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(BookLoadParams.class) || Serializable.class.isAssignableFrom(BookLoadParams.class)) {
                // bundle.get returns whatever was stored under the key, so this cast works whether
                // the writer used putParcelable or putSerializable.
                BookLoadParams bookLoadParams = (BookLoadParams) bundle.get("bookLoadParams");
                // A key that is present but maps to null is rejected, just as a missing key is.
                if (bookLoadParams == null) {
                    throw new IllegalArgumentException("Argument \"bookLoadParams\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("bookLoadParams", bookLoadParams);
            } else {
                throw new UnsupportedOperationException(BookLoadParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"bookLoadParams\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static BooksFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        BooksFragmentArgs __result = new BooksFragmentArgs();
        // Unlike fromBundle, this path sets no class loader and makes no type check. The value is
        // taken straight from the handle, and the assignment types it.
        if (savedStateHandle.contains("bookLoadParams")) {
            BookLoadParams bookLoadParams = savedStateHandle.get("bookLoadParams");
            if (bookLoadParams == null) {
                throw new IllegalArgumentException("Argument \"bookLoadParams\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("bookLoadParams", bookLoadParams);
        } else {
            throw new IllegalArgumentException("Required argument \"bookLoadParams\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BookLoadParams getBookLoadParams() {
        // Returns the stored value as is. It is non-null for instances made by the static readers
        // or a Builder, since each of them refuses null.
        return (BookLoadParams) arguments.get("bookLoadParams");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("bookLoadParams")) {
            BookLoadParams bookLoadParams = (BookLoadParams) this.arguments.get("bookLoadParams");
            // Parcelable is chosen first when the class implements it. A null value also takes
            // this branch, because casting null to Parcelable succeeds and stores null. A
            // BookLoadParams that is Serializable only goes to putSerializable, and any other type
            // throws.
            if (Parcelable.class.isAssignableFrom(BookLoadParams.class) || bookLoadParams == null) {
                __result.putParcelable("bookLoadParams", (Parcelable) Parcelable.class.cast(bookLoadParams));
            } else if (Serializable.class.isAssignableFrom(BookLoadParams.class)) {
                __result.putSerializable("bookLoadParams", (Serializable) Serializable.class.cast(bookLoadParams));
            } else {
                throw new UnsupportedOperationException(BookLoadParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Same Parcelable-first choice as toBundle, but the value is stored into a new
        // SavedStateHandle under the same key.
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("bookLoadParams")) {
            BookLoadParams bookLoadParams = (BookLoadParams) this.arguments.get("bookLoadParams");
            if (Parcelable.class.isAssignableFrom(BookLoadParams.class) || bookLoadParams == null) {
                __result.set("bookLoadParams", (Parcelable) Parcelable.class.cast(bookLoadParams));
            } else if (Serializable.class.isAssignableFrom(BookLoadParams.class)) {
                __result.set("bookLoadParams", (Serializable) Serializable.class.cast(bookLoadParams));
            } else {
                throw new UnsupportedOperationException(BookLoadParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BooksFragmentArgs that = (BooksFragmentArgs) object;
        // Key presence is compared first, so an instance with the key mapped to null does not
        // equal one that lacks the key.
        if (this.arguments.containsKey("bookLoadParams") != that.arguments.containsKey("bookLoadParams")) {
            return false;
        }
        // Null-safe comparison that delegates to BookLoadParams.equals.
        return getBookLoadParams() != null ? getBookLoadParams().equals(that.getBookLoadParams()) : that.getBookLoadParams() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is 31 + the hash of the params, or 31 when the params are null; for example,
        // a params hash of 5 gives 36. It agrees with equals because both depend only on this
        // value.
        result = 31 * result + (getBookLoadParams() != null ? getBookLoadParams().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BooksFragmentArgs{"
                + "bookLoadParams=" + getBookLoadParams()
                + "}";
    }

    public static final class Builder {
        /**
         * The builder's own mutable map, which build copies into each new args instance.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull BookLoadParams bookLoadParams) {
            if (bookLoadParams == null) {
                throw new IllegalArgumentException("Argument \"bookLoadParams\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("bookLoadParams", bookLoadParams);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull BooksFragmentArgs original) {
            // Starts from an existing instance's entries, copied into this builder's map, so later
            // setter calls do not reach the original.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public BooksFragmentArgs build() {
            BooksFragmentArgs result = new BooksFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setBookLoadParams(@NonNull BookLoadParams bookLoadParams) {
            if (bookLoadParams == null) {
                throw new IllegalArgumentException("Argument \"bookLoadParams\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("bookLoadParams", bookLoadParams);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public BookLoadParams getBookLoadParams() {
            return (BookLoadParams) arguments.get("bookLoadParams");
        }
    }
}
