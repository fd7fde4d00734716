/*
 * Defines three fixed states for whether a book can be saved.
 */
package com.fenrevel.audiobooks4.ui.playback

enum class BookSavedState{
    ALLREDY_SAVED, CAN_BE_SAVED, NOT_PURCHASED
}
