/*
 * Builds raw SQL for title search. The search text is split on single spaces, and every part must
 * appear in the title, joined by AND. SQL text and bind arguments come from the same split, so the
 * placeholder count always equals the argument count.
 */
package com.fenrevel.audiobooks4.database

import androidx.sqlite.db.SimpleSQLiteQuery
import com.fenrevel.audiobooks4.ui.books.BookLoadParams

class BooksSimpleSQLiteQuery {
    companion object {
        fun getBooksQuery(bookLoadParams: BookLoadParams): SimpleSQLiteQuery {
            // This cast throws ClassCastException for any BookLoadParams other than Search.
            bookLoadParams as BookLoadParams.Search
            return SimpleSQLiteQuery(getBooksRawQuery(bookLoadParams), getBindArgs(bookLoadParams))
        }

        fun getCountQuery(bookLoadParams: BookLoadParams): SimpleSQLiteQuery {
            bookLoadParams as BookLoadParams.Search
            return SimpleSQLiteQuery(getCountRawQuery(bookLoadParams), getBindArgs(bookLoadParams))
        }

        // One "%part%" pattern per space-separated query part, bound to the "?" placeholders
        private fun getBindArgs(params: BookLoadParams.Search): Array<String> {
            return params.query.split(" ").map { "%$it%" }.toTypedArray()
        }

        private fun getBooksRawQuery(params: BookLoadParams.Search): String {
            val query = params.query

            val queryParts = query.split(" ")
            var sqliteQuery: String = "SELECT * FROM books_table WHERE title LIKE ?"
            // Example: "war peace" splits into two parts, so the loop runs once and gives two LIKE
            // ? clauses bound to %war% and %peace%. A double space adds an empty part whose %%
            // pattern matches any title.
            for (i in 1 .. queryParts.size - 1) {
                sqliteQuery += " AND title LIKE ?"
            }

            return sqliteQuery
        }

        private fun getCountRawQuery(params: BookLoadParams.Search): String {
            val query = params.query

            val queryParts = query.split(" ")
            // This builds the same WHERE clause as getBooksRawQuery, so the count matches the
            // paged rows.
            var sqliteQuery: String = "SELECT COUNT(*) FROM books_table WHERE title LIKE ?"
            for (i in 1 .. queryParts.size - 1) {
                sqliteQuery += " AND title LIKE ?"
            }

            return sqliteQuery
        }
    }
}
