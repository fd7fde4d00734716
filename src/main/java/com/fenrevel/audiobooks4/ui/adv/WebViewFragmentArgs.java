/*
 * Moves one book argument between a Bundle or SavedStateHandle and typed code, in both directions.
 * fromBundle and fromSavedStateHandle fill a new instance's map, getBook reads it back, and
 * toBundle and toSavedStateHandle write it out under the same key, so a round trip through either
 * store gives an equal instance. Builder makes instances from code by handing its own map to the
 * private constructor, which copies it. A null book is accepted by every reader, writer and
 * Builder method here; only a missing key is rejected.
 */
package com.fenrevel.audiobooks4.ui.adv;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.fenrevel.audiobooks4.domain.model.BookModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the nullable argument "book" under the key "book".
 */
public class WebViewFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name, so each read casts. Every shown path that creates an
     * instance puts the "book" key, though its value may be null.
     */
    private final HashMap arguments = new HashMap();

    private WebViewFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private WebViewFragmentArgs(HashMap argumentsMap) {
        // Copies entries, so later changes to the Builder that passed this map do not reach the
        // new instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static WebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WebViewFragmentArgs __result = new WebViewFragmentArgs();
        // Setting the class loader before reading lets the app's BookModel class be resolved when
        // the Bundle's contents are unpacked.
        bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("book")) {
            // The check tests the class, not the value, so it gives the same answer on every call;
            // if BookModel were neither Parcelable nor Serializable, every bundle holding "book"
            // would throw.
            if (Parcelable.class.isAssignableFrom(BookModel.class) || Serializable.class.isAssignableFrom(BookModel.class)) {
                // A present key with a null value stores a null book rather than failing; only an
                // absent key is an error.
                BookModel book = (BookModel) bundle.get("book");
                __result.arguments.put("book", book);
            } else {
                throw new UnsupportedOperationException(BookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static WebViewFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        WebViewFragmentArgs __result = new WebViewFragmentArgs();
        // Tests presence, not value: a handle mapping "book" to null gives an instance whose
        // getBook returns null.
        if (savedStateHandle.contains("book")) {
            BookModel book = savedStateHandle.get("book");
            __result.arguments.put("book", book);
        } else {
            throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public BookModel getBook() {
        return (BookModel) arguments.get("book");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("book")) {
            BookModel book = (BookModel) this.arguments.get("book");
            // A null book always takes this branch whatever BookModel's type, because casting null
            // never fails; the key is still written with a null value, which fromBundle reads back
            // as a null book.
            if (Parcelable.class.isAssignableFrom(BookModel.class) || book == null) {
                __result.putParcelable("book", (Parcelable) Parcelable.class.cast(book));
            } else if (Serializable.class.isAssignableFrom(BookModel.class)) {
                __result.putSerializable("book", (Serializable) Serializable.class.cast(book));
            } else {
                throw new UnsupportedOperationException(BookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("book")) {
            BookModel book = (BookModel) this.arguments.get("book");
            if (Parcelable.class.isAssignableFrom(BookModel.class) || book == null) {
                __result.set("book", (Parcelable) Parcelable.class.cast(book));
            } else if (Serializable.class.isAssignableFrom(BookModel.class)) {
                __result.set("book", (Serializable) Serializable.class.cast(book));
            } else {
                throw new UnsupportedOperationException(BookModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        WebViewFragmentArgs that = (WebViewFragmentArgs) object;
        // Key presence is compared before the value, so an instance lacking "book" differs from
        // one holding a null book, although getBook returns null for both.
        if (this.arguments.containsKey("book") != that.arguments.containsKey("book")) {
            return false;
        }
        return getBook() != null ? getBook().equals(that.getBook()) : that.getBook() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // One-field fold with multiplier 31: a null book gives 31*1+0 = 31. Key presence is not
        // hashed, which stays consistent with equals because equal instances always have equal
        // books.
        result = 31 * result + (getBook() != null ? getBook().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WebViewFragmentArgs{"
                + "book=" + getBook()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@Nullable BookModel book) {
            // Put even when null, so every built instance contains the key.
            this.arguments.put("book", book);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull WebViewFragmentArgs original) {
            // Copies the original's entries, so setBook on this Builder leaves the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public WebViewFragmentArgs build() {
            // The constructor copies the map, so this Builder can keep being changed and built
            // again without affecting instances it already returned.
            WebViewFragmentArgs result = new WebViewFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setBook(@Nullable BookModel book) {
            this.arguments.put("book", book);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public BookModel getBook() {
            return (BookModel) arguments.get("book");
        }
    }
}
