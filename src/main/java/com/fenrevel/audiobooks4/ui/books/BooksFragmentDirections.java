/*
 * Describes the one navigation from the books screen to playback. A static factory wraps a
 * required BookModel in an action object that the Navigation library reads through getActionId and
 * getArguments. The book is kept in a map under "book" and copied into a fresh Bundle on every
 * getArguments call, as a Parcelable if possible and otherwise as a Serializable. Equality and
 * hashing cover both the book and the action id.
 */
package com.fenrevel.audiobooks4.ui.books;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.fenrevel.audiobooks4.R;
import com.fenrevel.audiobooks4.domain.model.BookModel;

import java.io.Serializable;
import java.util.HashMap;

public class BooksFragmentDirections {
    /**
     * Private constructor, so the class is reached only through its static factory.
     */
    private BooksFragmentDirections() {
    }

    @NonNull
    public static ActionBooksFragmentToPlaybackFragment actionBooksFragmentToPlaybackFragment(
            @NonNull BookModel book) {
        // A null book is refused by the action's constructor with IllegalArgumentException.
        return new ActionBooksFragmentToPlaybackFragment(book);
    }

    public static class ActionBooksFragmentToPlaybackFragment implements NavDirections {
        /**
         * Holds the "book" entry. setBook replaces it in place, so it changes this same action
         * object rather than a copy.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionBooksFragmentToPlaybackFragment(@NonNull BookModel book) {
            if (book == null) {
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("book", book);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionBooksFragmentToPlaybackFragment setBook(@NonNull BookModel book) {
            if (book == null) {
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("book", book);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("book")) {
                BookModel book = (BookModel) this.arguments.get("book");
                // A BookModel class that implements Parcelable is stored with putParcelable. A
                // null value also takes this branch, since casting null succeeds. A
                // Serializable-only class goes to putSerializable, and any other type throws
                // UnsupportedOperationException.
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
            // Resource id of the navigation action that the controller looks up in the navigation
            // graph.
            return R.id.action_booksFragment_to_playbackFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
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
            ActionBooksFragmentToPlaybackFragment that = (ActionBooksFragmentToPlaybackFragment) object;
            // Presence of the key is compared before the values, so a null entry and a missing
            // entry are not treated as equal.
            if (this.arguments.containsKey("book") != that.arguments.containsKey("book")) {
                return false;
            }
            // Null-safe comparison that delegates to BookModel.equals.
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
            // Hash of the book, or 0 when null, seeded from 31 * 1. With a book hash of 7 the
            // result here is 38.
            result = 31 * result + (getBook() != null ? getBook().hashCode() : 0);
            // Folds in the action id: continuing the example, 38 * 31 + id, that is 1178 + id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionBooksFragmentToPlaybackFragment(actionId=" + getActionId() + "){"
                    + "book=" + getBook()
                    + "}";
        }
    }
}
