/*
 * Builds the NavDirections objects for the two ad destinations reachable from the playback screen,
 * each pairing a fixed action id from R.id with a book argument. The action constructors are
 * private, so the static factory methods are the only way to create them. A caller may change the
 * book with setBook and then hand the object to navigation code, which reads getActionId and
 * getArguments. The two action classes share the same map and bundle logic, differ only in the id
 * they return, and include that id in equals and hashCode.
 */
package com.fenrevel.audiobooks4.ui.playback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.fenrevel.audiobooks4.R;
import com.fenrevel.audiobooks4.domain.model.BookModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Static entry points for the ad actions leaving the book screen; each carries the nullable "book"
 * argument.
 */
public class PlaybackFragmentDirections {
    /**
     * Never instantiated; the class only groups the static factories and nested action types.
     */
    private PlaybackFragmentDirections() {
    }

    @NonNull
    public static ActionPlaybackFragmentToVideoFragment actionPlaybackFragmentToVideoFragment(
            @Nullable BookModel book) {
        // The book may be null; the bundle then carries the key with a null value.
        return new ActionPlaybackFragmentToVideoFragment(book);
    }

    @NonNull
    public static ActionPlaybackFragmentToWebviewFragment actionPlaybackFragmentToWebviewFragment(
            @Nullable BookModel book) {
        return new ActionPlaybackFragmentToWebviewFragment(book);
    }

    public static class ActionPlaybackFragmentToVideoFragment implements NavDirections {
        /**
         * Raw map keyed by argument name, read back with a cast.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPlaybackFragmentToVideoFragment(@Nullable BookModel book) {
            // Always puts the key, so getArguments always writes "book" into the bundle, possibly
            // as null.
            this.arguments.put("book", book);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionPlaybackFragmentToVideoFragment setBook(@Nullable BookModel book) {
            // Changes this object rather than returning a new one; returning this lets calls be
            // chained.
            this.arguments.put("book", book);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Built from the map at call time, so it reflects any setBook made before this call.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("book")) {
                BookModel book = (BookModel) this.arguments.get("book");
                // A null book always takes the Parcelable branch because casting null cannot fail;
                // otherwise Parcelable is preferred over Serializable when BookModel implements
                // both.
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

        @Override
        @IdRes
        public int getActionId() {
            // Fixed per class; navigation uses this id to find the action defined in the
            // navigation resource.
            return R.id.action_playbackFragment_to_videoFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public BookModel getBook() {
            return (BookModel) arguments.get("book");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPlaybackFragmentToVideoFragment that = (ActionPlaybackFragmentToVideoFragment) object;
            // Key presence is compared before the book value, so a missing key and a null value
            // are not treated as equal.
            if (this.arguments.containsKey("book") != that.arguments.containsKey("book")) {
                return false;
            }
            if (getBook() != null ? !getBook().equals(that.getBook()) : that.getBook() != null) {
                return false;
            }
            // Both objects have the same class at this point, so their ids are also the same and
            // this check passes for them.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getBook() != null ? getBook().hashCode() : 0);
            // Example: a null book gives 31*(31*1+0)+id = 961+id, so two actions with null books
            // still hash differently if their ids differ.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPlaybackFragmentToVideoFragment(actionId=" + getActionId() + "){"
                    + "book=" + getBook()
                    + "}";
        }
    }

    /**
     * Same argument handling as the video action; only the destination id differs.
     */
    public static class ActionPlaybackFragmentToWebviewFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPlaybackFragmentToWebviewFragment(@Nullable BookModel book) {
            // Stores the key even for a null book, matching the video action.
            this.arguments.put("book", book);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionPlaybackFragmentToWebviewFragment setBook(@Nullable BookModel book) {
            this.arguments.put("book", book);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle holding the current book, using the same type choice as the video
            // action.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("book")) {
                BookModel book = (BookModel) this.arguments.get("book");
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

        @Override
        @IdRes
        public int getActionId() {
            // The only member whose result differs from the video action.
            return R.id.action_playbackFragment_to_webviewFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public BookModel getBook() {
            return (BookModel) arguments.get("book");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPlaybackFragmentToWebviewFragment that = (ActionPlaybackFragmentToWebviewFragment) object;
            if (this.arguments.containsKey("book") != that.arguments.containsKey("book")) {
                return false;
            }
            // Returns false when exactly one book is null, or when both are non-null and
            // BookModel.equals reports them different.
            if (getBook() != null ? !getBook().equals(that.getBook()) : that.getBook() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getBook() != null ? getBook().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPlaybackFragmentToWebviewFragment(actionId=" + getActionId() + "){"
                    + "book=" + getBook()
                    + "}";
        }
    }
}
