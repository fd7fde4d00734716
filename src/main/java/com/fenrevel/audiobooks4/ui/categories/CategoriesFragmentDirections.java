/*
 * Supplies the two navigation actions that leave the categories screen: one to the books list
 * carrying a BookLoadParams, and one to playback carrying a BookModel. Each static factory builds
 * an action object that keeps its one required argument in a map and rejects null both at creation
 * and in the setter. getArguments copies that argument into a fresh Bundle, and getActionId names
 * the action in the navigation graph. The "bookLoadParams" entry written here is what
 * BooksFragmentArgs.fromBundle reads on the books screen, so the key names must stay the same.
 */
package com.fenrevel.audiobooks4.ui.categories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.fenrevel.audiobooks4.R;
import com.fenrevel.audiobooks4.domain.model.BookModel;
import com.fenrevel.audiobooks4.ui.books.BookLoadParams;

import java.io.Serializable;
import java.util.HashMap;

public class CategoriesFragmentDirections {
    /**
     * Private constructor, so the class is used only through its static factories.
     */
    private CategoriesFragmentDirections() {
    }

    @NonNull
    public static ActionNavCategoriesToBooksFragment actionNavCategoriesToBooksFragment(
            @NonNull BookLoadParams bookLoadParams) {
        // A null argument is refused by the action's constructor with IllegalArgumentException.
        return new ActionNavCategoriesToBooksFragment(bookLoadParams);
    }

    @NonNull
    public static ActionNavCategoriesToPlaybackFragment actionNavCategoriesToPlaybackFragment(
            @NonNull BookModel book) {
        // Same null rule as the books action; the book is checked when the action is constructed.
        return new ActionNavCategoriesToPlaybackFragment(book);
    }

    public static class ActionNavCategoriesToPlaybackFragment implements NavDirections {
        /**
         * Holds the "book" entry. setBook overwrites it in place and returns the same object.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavCategoriesToPlaybackFragment(@NonNull BookModel book) {
            // Rejects null so that getBook's non-null contract holds from construction onward.
            if (book == null) {
                throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("book", book);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavCategoriesToPlaybackFragment setBook(@NonNull BookModel book) {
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
                // Parcelable is tried first, and a null value also goes this way because casting
                // null succeeds. A Serializable-only BookModel uses putSerializable, and any other
                // type throws.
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
            // Graph action id for categories-to-playback, which equals and hashCode also compare.
            return R.id.action_nav_categories_to_playbackFragment;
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
            ActionNavCategoriesToPlaybackFragment that =
                    (ActionNavCategoriesToPlaybackFragment) object;
            // Key presence is checked before the values, so a null entry and a missing one are not
            // equal.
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
            // The hash starts at 31 plus the book's hash, or 0 for null. For a book hash of 4 this
            // step gives 35, and the next step makes it 35 * 31 + id, that is 1085 + id.
            result = 31 * result + (getBook() != null ? getBook().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavCategoriesToPlaybackFragment(actionId=" + getActionId() + "){"
                    + "book=" + getBook()
                    + "}";
        }
    }

    /**
     * Action whose single argument arrives on the books screen, where BooksFragmentArgs reads it
     * back under the same key.
     */
    public static class ActionNavCategoriesToBooksFragment implements NavDirections {
        /**
         * Holds the "bookLoadParams" entry. setBookLoadParams replaces it in place.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavCategoriesToBooksFragment(@NonNull BookLoadParams bookLoadParams) {
            if (bookLoadParams == null) {
                throw new IllegalArgumentException("Argument \"bookLoadParams\" is marked as non-null but was passed a null value.");
            }
            // The null check above keeps this entry non-null, which BooksFragmentArgs.fromBundle
            // also requires on the receiving side.
            this.arguments.put("bookLoadParams", bookLoadParams);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionNavCategoriesToBooksFragment setBookLoadParams(@NonNull BookLoadParams bookLoadParams) {
            if (bookLoadParams == null) {
                throw new IllegalArgumentException("Argument \"bookLoadParams\" is marked as non-null but was passed a null value.");
            }
            // Overwrites the single entry and returns this, so calls can be chained before the
            // action is handed to the controller.
            this.arguments.put("bookLoadParams", bookLoadParams);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("bookLoadParams")) {
                BookLoadParams bookLoadParams = (BookLoadParams) this.arguments.get("bookLoadParams");
                // Parcelable is chosen first when BookLoadParams implements it, and a null value
                // also takes this branch. Otherwise the value is stored as Serializable, or
                // UnsupportedOperationException is thrown for any other type.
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

        @Override
        @IdRes
        public int getActionId() {
            // Graph action id for categories-to-books.
            return R.id.action_nav_categories_to_booksFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public BookLoadParams getBookLoadParams() {
            return (BookLoadParams) arguments.get("bookLoadParams");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavCategoriesToBooksFragment that =
                    (ActionNavCategoriesToBooksFragment) object;
            // Key presence must match before the values are compared.
            if (this.arguments.containsKey("bookLoadParams") != that.arguments.containsKey("bookLoadParams")) {
                return false;
            }
            // Null-safe comparison that delegates to BookLoadParams.equals.
            if (getBookLoadParams() != null ?
                    !getBookLoadParams().equals(that.getBookLoadParams()) :
                    that.getBookLoadParams() != null) {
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
            // Same scheme as the playback action. With a params hash of 9, this step gives 40 and
            // the next gives 1240 + action id.
            result = 31 * result + (getBookLoadParams() != null ?
                    getBookLoadParams().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavCategoriesToBooksFragment(actionId=" + getActionId() + "){"
                    + "bookLoadParams=" + getBookLoadParams()
                    + "}";
        }
    }
}
