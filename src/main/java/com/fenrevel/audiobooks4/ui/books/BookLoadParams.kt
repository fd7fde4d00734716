/*
 * Models which list of books to load as a sealed set of variants, each of which can be written to
 * and rebuilt from an Android Parcel. Every variant hand-writes writeToParcel and a matching
 * static CREATOR, and each CREATOR must read back exactly what its writeToParcel wrote, in the
 * same order. Author, Search, Reader and Series carry one string, Category nests a CategoryModel,
 * and Favorite and History carry no data but still write and read one int. Because the hierarchy
 * is sealed, a when over BookLoadParams can cover every variant without an else branch.
 */
package com.fenrevel.audiobooks4.ui.books

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.fenrevel.audiobooks4.domain.model.CategoryModel

sealed class BookLoadParams: Parcelable {
    data class Author (val text:String):BookLoadParams(){
        /**
         * Returning 0 declares that the parcel holds no file descriptors; every variant does the
         * same.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        companion object{
            @JvmField val CREATOR: Creator<Author> = object : Creator<Author> {
                override fun createFromParcel(source: Parcel): Author {
                    // The !! throws NullPointerException if the slot holds a null string, but
                    // writeToParcel only ever writes the non-null text.
                    return Author(source.readString()!!)
                }
                override fun newArray(size: Int): Array<Author?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This is a plain class rather than a data class or object, so two Favorite instances are
     * equal only if they are the same reference.
     */
    class Favorite():BookLoadParams(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // One int is written so that the variant still has content in the parcel;
            // createFromParcel must consume it.
            parcel.writeInt(1)
        }

        companion object{
            @JvmField val CREATOR: Creator<Favorite> = object : Creator<Favorite> {
                override fun createFromParcel(source: Parcel): Favorite {
                    // The value is discarded, but reading it keeps the parcel position in step
                    // with what writeToParcel wrote.
                    source.readInt()
                    return Favorite()
                }
                override fun newArray(size: Int): Array<Favorite?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Like Favorite, History has no fields, compares by reference, and writes and reads a single
     * int.
     */
    class History():BookLoadParams(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object{
            @JvmField val CREATOR: Creator<History> = object : Creator<History> {
                override fun createFromParcel(source: Parcel): History {
                    source.readInt()
                    return History()
                }
                override fun newArray(size: Int): Array<History?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Search(val query:String):BookLoadParams(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(query)
        }

        companion object{
            @JvmField val CREATOR: Creator<Search> = object : Creator<Search> {
                override fun createFromParcel(source: Parcel): Search {
                    return Search(source.readString()!!)
                }
                override fun newArray(size: Int): Array<Search?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Category(val category: CategoryModel): BookLoadParams() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The payload format is whatever CategoryModel writes, with nothing added around it.
            category.writeToParcel(parcel, flags)
        }

        companion object{
            @JvmField val CREATOR: Creator<Category> = object : Creator<Category> {
                override fun createFromParcel(source: Parcel): Category {
                    // This works only while CategoryModel.CREATOR reads exactly the fields that
                    // CategoryModel.writeToParcel writes.
                    return Category(CategoryModel.CREATOR.createFromParcel(source))
                }
                override fun newArray(size: Int): Array<Category?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Reader(val text:String):BookLoadParams(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        companion object{
            @JvmField val CREATOR: Creator<Reader> = object : Creator<Reader> {
                override fun createFromParcel(source: Parcel): Reader {
                    return Reader(source.readString()!!)
                }
                override fun newArray(size: Int): Array<Reader?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Series(val text:String) : BookLoadParams(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        companion object{
            @JvmField val CREATOR: Creator<Series> = object : Creator<Series> {
                override fun createFromParcel(source: Parcel): Series {
                    return Series(source.readString()!!)
                }
                override fun newArray(size: Int): Array<Series?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
