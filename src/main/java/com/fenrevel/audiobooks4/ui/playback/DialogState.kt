/*
 * Sealed set of dialog kinds, one class each, carrying no data.
 */
package com.fenrevel.audiobooks4.ui.playback

sealed class DialogState {
    class DialogShown : DialogState()
    class DeleteDialog : DialogState()
    class SaveDialog : DialogState()
    class BuyDialog : DialogState()
}
