/*
 * Holds one audiobook's catalog strings together with its playback state (track index, position,
 * duration, speed) and library flags, and makes it Parcelable so it can be passed between Android
 * components. The track helpers read `tracks` and `current_track` together and treat a null list
 * as having no tracks. `writeToParcel` and `CREATOR.createFromParcel` form one binary layout and
 * must stay in the same field order. Tracks are written as a presence flag, then a count, then
 * each `TrackModel` in its own parcel form.
 */
package com.fenrevel.audiobooks4.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BookModel(
    val id		: String = "",
    val url		: String = "",
    val title	: String = "",
    val rate	: String = "",
    val description : String = "",

    val series	: String = "",
    val reader	: String = "",
    val time	: String = "",
    val image	: String = "",
    val url_hash: String = "",

    val bid		: String = "",
    val author	: String = "",
    val category_id : String = "",
    val forbidden	: String = "",
    val litres_id	: String = "",

    val litres_url	: String = "",
    val litres_name	: String = "",
    val litres_author: String = "",

    var tracks: List<TrackModel>? = null,

    var current_track: Int = 0,
    var current_pos: Long  = 0L,
    var current_duration: Long  = 0L,

    var current_speed: Float  = 1.0F,
    var in_history: Boolean = false,
    var in_favorite: Boolean = false,
    var is_saved: Boolean = false
) : Parcelable {

    /**
     * Checks whether there is an index after `current_track`. With 3 tracks, `lastIndex` is 2, so
     * index 1 gives 2 <= 2 (true) and index 2 gives 3 <= 2 (false). A null list gives false.
     */
    fun hasNextTrack() : Boolean {

        tracks?.let {
            return current_track + 1 <= it.lastIndex
        }
        return false
    }

    /**
     * Tests only against `lastIndex`. With 3 tracks, 2 gives true and 3 gives false. A null list
     * gives false.
     */
    fun hasTrack(track: Int) : Boolean {

        tracks?.let {
            return track <= it.lastIndex
        }
        return false
    }

    /**
     * `getOrNull` turns an out-of-range `current_track` into null. So a null result means there is
     * no list, the index is out of range, or that track has no `mp3_url`.
     */
    fun getTrackUrl() : String? {
        var res : String? = null

        try {
            tracks?.let {
                res = it.getOrNull(current_track)?.mp3_url
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        return res
    }

    /**
     * Uses the same lookup as `getTrackUrl` but returns the track's title, with the same null
     * cases.
     */
    fun getTrackTitle() : String? {
        var res : String? = null

        try {
            tracks?.let {
                res = it.getOrNull(current_track)?.title
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return res
    }


    /**
     * True when a list exists and `current_track` is not 0; for example, index 1 gives true. A
     * null list gives false whatever `current_track` holds.
     */
    fun hasPreviousTrack() : Boolean {
        tracks?.let {
            return current_track != 0
        }
        return false
    }

    /**
     * Returns 0 to report that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the exact read order in `createFromParcel`. Adding, removing or
     * reordering a field on one side only shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(url)

        out.writeString(title)
        out.writeString(rate)
        out.writeString(description)

        out.writeString(series)
        out.writeString(reader)
        out.writeString(time)
        out.writeString(image)
        out.writeString(url_hash)

        out.writeString(bid)
        out.writeString(author)
        out.writeString(category_id)
        out.writeString(forbidden)
        out.writeString(litres_id)

        out.writeString(litres_url)
        out.writeString(litres_name)
        out.writeString(litres_author)

        // Presence flag, then size and items
        if (tracks == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tracks!!.let {
                out.writeInt(it.size)
                // Each track writes itself into the same stream, and `TrackModel.CREATOR` reads it
                // back at the matching point.
                it.forEach { mod ->
                    mod.writeToParcel(out, flags)
                }
            }
        }

        out.writeInt(current_track)
        out.writeLong(current_pos)
        out.writeLong(current_duration)

        out.writeFloat(current_speed)
        // Booleans are stored as the ints 1 and 0, and the reader turns any nonzero value into
        // true.
        out.writeInt(if (in_history) 1 else 0)
        out.writeInt(if (in_favorite) 1 else 0)
        out.writeInt(if (is_saved) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookModel> {
            override fun createFromParcel(parcel: Parcel): BookModel {

                // The `!!` relies on the writer having written only non-null strings, which the
                // non-null `String` constructor fields guarantee.
                val id = parcel.readString()!!
                val url = parcel.readString()!!

                val title = parcel.readString()!!
                val rate = parcel.readString()!!
                val description = parcel.readString()!!

                val series = parcel.readString()!!
                val reader = parcel.readString()!!
                val time = parcel.readString()!!
                val image = parcel.readString()!!
                val url_hash = parcel.readString()!!

                val bid = parcel.readString()!!
                val author = parcel.readString()!!
                val category_id = parcel.readString()!!
                val forbidden = parcel.readString()!!
                val litres_id = parcel.readString()!!

                val litres_url = parcel.readString()!!
                val litres_name = parcel.readString()!!
                val litres_author = parcel.readString()!!

                val valid = parcel.readInt()
                var tracks: MutableList<TrackModel>? = null
                // A flag of 0 restores `tracks` as null rather than an empty list, so null and
                // empty stay distinct across a round trip.
                if (valid != 0) {
                    tracks = ArrayList<TrackModel>()
                    // The count is read once, as the range bound, before any track data is read.
                    for (i in 0 until parcel.readInt()) {
                        val track = TrackModel.CREATOR.createFromParcel(parcel)
                        tracks.add(track)
                    }
                }

                val current_track = parcel.readInt()
                val current_pos = parcel.readLong()
                val current_duration = parcel.readLong()

                val current_speed = parcel.readFloat()

                val in_history = parcel.readInt() != 0
                val in_favorite = parcel.readInt() != 0
                val is_saved = parcel.readInt() != 0

                // Arguments are positional and must follow the constructor's parameter order.
                return BookModel(
                    id, url,
                    title,
                    rate,
                    description,

                    series,
                    reader,
                    time,
                    image,
                    url_hash,

                    bid,
                    author,

                    category_id,
                    forbidden,
                    litres_id,

                    litres_url,
                    litres_name,
                    litres_author,

                    tracks,

                    current_track,
                    current_pos,
                    current_duration,
                    current_speed,

                    in_history,
                    in_favorite,
                    is_saved
                )
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<BookModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
