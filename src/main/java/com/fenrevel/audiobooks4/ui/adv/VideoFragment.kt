/*
 * Plays an ad video for the book's category and opens an ad link when the video is tapped. Both
 * URLs are fixed prefixes with the book's category_id appended. The toolbar title is set to the ad
 * label. The view binding is held only between onCreateView and onDestroyView.
 */
package com.fenrevel.audiobooks4.ui.adv

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.databinding.FragmentVideoBinding

class VideoFragment : Fragment() {

    /**
     * category_id is appended as is. For example, 7 gives a URL ending in "category_id=7".
     */
    private val ADV_VIDEO = "https://sample-host.example/adv/video.php?category_id="
    private val VIDEO_ADV_URL = "https://sample-host.example/adv/video_url.php?category_id="

    private var _binding: FragmentVideoBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The book navigation argument is required. If it is null, error() throws
        // IllegalStateException.
        val book = VideoFragmentArgs.fromBundle(requireArguments()).book ?: error("Book can't be null")
        (requireActivity() as MainActivity).binding.appBarMain.toolbar.title = getString(R.string.adv)

        setVideo(ADV_VIDEO + book.category_id, VIDEO_ADV_URL + book.category_id)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops the view references. Using binding after this throws.
        _binding = null
    }

    private fun setVideo(advVideo: String, advUrl: String) {
        // A tap hands advUrl to whatever app handles ACTION_VIEW.
        binding.advVideo.setOnClickListener {
            Intent(Intent.ACTION_VIEW, Uri.parse(advUrl)).also {
                startActivity(it)
            }
        }

        val videoUri = Uri.parse(advVideo)
        // The listener is set before setVideoURI so that playback starts as soon as preparation
        // completes.
        binding.advVideo.setOnPreparedListener { binding.advVideo.start() }
        binding.advVideo.setVideoURI(videoUri)
    }
}
