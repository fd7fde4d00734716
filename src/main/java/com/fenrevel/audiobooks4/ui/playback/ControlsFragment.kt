package com.fenrevel.audiobooks4.ui.playback

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Toast
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.databinding.FragmentControlsBinding
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.TrackModel
import com.fenrevel.audiobooks4.repository.AdvRepApi
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.OrderRepApi
import com.fenrevel.audiobooks4.repository.PlaylistRepApi
import com.fenrevel.audiobooks4.ui.AdvViewModel
import com.fenrevel.audiobooks4.ui.PaymentDialogFragment
import com.fenrevel.audiobooks4.util.OrderId
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ControlsFragment : Fragment() {

    companion object {
        val SPEED_STEP = 0.25F
        val FAST_MOVE_STEP_SECONDS = 30
        val STEP_TIMER_MINUTES = 15
    }

    private var _binding: FragmentControlsBinding? = null

    val binding get() = _binding!!

    @Inject
    lateinit var playlistRepository: PlaylistRepApi

    @Inject
    lateinit var orderRepository: OrderRepApi

    @Inject
    lateinit var booksHistoryRepository: BooksHistoryRepApi

    @Inject
    lateinit var advRepository: AdvRepApi

    @Inject
    lateinit var advViewModelFactory: AdvViewModel.Factory

    // for spinner listener (avoid processing the spinner's initial onItemSelected call)
    var timerSpinnerCheck = 0

    private val audioManager: AudioManager by lazy {
        (activity ?: throw IllegalArgumentException(
            "You can only access the audioManager after " +
                    "onActivityCreated()"
        )).getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    val viewModel: ControlsViewModel by lazy {
        val localOwner =
            this.activity ?: throw IllegalArgumentException(
                "You can only access the viewModel after " +
                        "onActivityCreated()"
            )
        val app = (localOwner.application as AudioBooksApplication)
        // Injection happens inside this lazy block, so the repositories and advViewModelFactory
        // are only set once viewModel is first read. onCreateView reads it before advViewModel is
        // used in onStart; reordering those accesses would hit uninitialised lateinit fields.
        app.appComponent.inject(this)

        val localFactory: ControlsViewModel.Factory = ControlsViewModel.Factory(
            app,
            playlistRepository,
            orderRepository,
            booksHistoryRepository
        )

        ViewModelProvider(this, localFactory)[ControlsViewModel::class.java]
    }

    val advViewModel: AdvViewModel by viewModels {
        advViewModelFactory
    }

    private val settingsContentObserver = SettingsContentObserver(
        Looper.myLooper()?.let {Handler(it) }
    ) {
        setVolumeBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentControlsBinding.inflate(inflater, container, false)
        // The root is read through binding, which requires _binding to be assigned first.
        val root: View = binding.root

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        arguments?.let {
            if (it.containsKey("book")){
                val book = it.getParcelable<BookModel>("book") ?:
                    throw IllegalArgumentException("Book can't be null")
                // The book is marked as in history before the ViewModel receives it.
                book.in_history = true
                viewModel.setBook(book)
                setBookObserver()
                setStateObserver()
                setOnPlayPauseButtonListener()
                setBackwardButtonListener()
                setForwardButtonListener()
                setOnTrackBarChangeListener()
                setOnPlaylistSpinnerListener()
                setOnPlaylistLoadError()
                // The speed spinner starts at the book's saved speed before any emission from the
                // book flow arrives.
                setOnSpeedSpinnerListener(getPositionBySpeed(book.current_speed))
                setOnTimerSpinnerListener()
                setPreTimeToExitObserver()
                setTimeToExitObserver()
                setOnVolumeOffButtonListener()
                setVolumeBar()
                setOnVolumeBarChangeListener()
                setOnVolumeChangeListener()
                setShowOrderStateObserver()
            }
            else {
                // Both a missing "book" key and missing arguments end here, so the fragment cannot
                // be shown without a book.
                throw IllegalArgumentException("Book can't be null")
            }
        } ?: throw IllegalArgumentException("Book can't be null")

        return root
    }

    override fun onStart(){
        super.onStart()
        // A refresh reloads the book flow and re-fetches the ad type for this order id.
        if (viewModel.needToRefresh) {
            viewModel.setBookSharedFlow()
            advViewModel.getAdvType(OrderId.getOrderId(requireContext())) {
                advViewModel.saveAdvType(it)
            }
        }
    }

    fun showPaymentDialog(payURL: String){
        val localActivity = activity ?: throw IllegalArgumentException(
            "You can only access the FragmentManager after " +
                    "onActivityCreated()"
        )
        // When the payment dialog finishes, it flags the ViewModel for refresh. onStart then
        // reloads data on the next start.
        PaymentDialogFragment(advRepository, payURL) {
            viewModel.setRefresh()
        }.show(localActivity.supportFragmentManager, "payment")
    }

    private fun setShowOrderStateObserver(){
        viewLifecycleOwner.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                collectShowOrderState(this@ControlsFragment)
            }
        }
    }

    private fun setStateObserver(){
        viewLifecycleOwner.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                collectState(this@ControlsFragment)
            }
        }
    }

    private fun setBookObserver(){
        val preTrack = Ref.IntRef().apply { element = -1 }
        val preTracks = Ref.ObjectRef<List<TrackModel>>()
        val preSpeed = Ref.FloatRef()
        viewLifecycleOwner.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                collectBook(this@ControlsFragment, preTracks, preTrack, preSpeed)
            }
        }
    }

    private fun setOnVolumeOffButtonListener(){
        binding.volumeOffTb.setOnClickListener {
            if (binding.volumeOffTb.isChecked){
                // ADJUST_MUTE and ADJUST_UNMUTE exist from API 23. Older devices use setStreamMute
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
                }
                else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
                }
            }
            else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
                }
                else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC,false);
                }
            }
        }
    }

    // service function for volume controls
    private fun setVolumeBar() {
        // Exceptions are only printed, so a failing audio service leaves the bar at its previous
        // values.
        try {
            binding.volumeSbar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            binding.volumeSbar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps a lambda so that changes in system settings can call back into the fragment.
     */
    private class SettingsContentObserver(handler: Handler?, val onChange: () -> Unit) :
        ContentObserver(handler) {
        override fun deliverSelfNotifications(): Boolean {
            return super.deliverSelfNotifications()
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            onChange.invoke()
        }
    }

    private fun setOnVolumeBarChangeListener(){
        binding.volumeSbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // FLAG_PLAY_SOUND plays the system feedback tone at the newly chosen level.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, seekBar.progress,
                    AudioManager.FLAG_PLAY_SOUND
                )
            }
        })
    }

    private fun setOnVolumeChangeListener(){
        activity?.contentResolver?.registerContentObserver(
            Settings.System.CONTENT_URI, true,
            settingsContentObserver
        )
    }

    private fun setOnPlayPauseButtonListener(){
        binding.playPauseTb.setOnClickListener {
            val button = it as ToggleButton
            // The transition is played once and then snapped back to its start state, so each tap
            // replays the animation from the beginning.
            binding.playBtnCl.transitionToEnd {
                binding.playBtnCl.jumpToState(binding.playBtnCl.startState)
            }
            if (button.isChecked) {
                viewModel.book.value?.let {
                    // Before playback starts, the track and speed currently shown in the spinners
                    // are written into the book, so the ViewModel starts from what the user sees.
                    it.current_track = binding.playList.selectedItemPosition
                    it.current_speed =
                        getSpeedByPosition(binding.speedSpinner.selectedItemPosition)
                }
                viewModel.onStart()
            }
            else viewModel.onStop()
        }
    }

    private fun setForwardButtonListener(){
        binding.f30Ib.setOnClickListener {
            viewModel.book.value?.let {
                // current_pos is in milliseconds, so the step in seconds is scaled by 1000. No
                // clamping happens here.
                viewModel.seekTo(it.current_pos + FAST_MOVE_STEP_SECONDS * 1000)
            }
        }
    }

    private fun setBackwardButtonListener(){
        binding.r30Ib.setOnClickListener {
            viewModel.book.value?.let {
                // Subtracting can go below zero near the start of a track; the value is passed to
                // seekTo as is.
                viewModel.seekTo(it.current_pos - FAST_MOVE_STEP_SECONDS * 1000)
            }
        }
    }

    fun setPlaylistSpinner(playList: List<TrackModel>?){
        val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item, playList!!.map { it.title })
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.playList.adapter = spinnerArrayAdapter
    }

    private fun setOnPlaylistSpinnerListener(){
        binding.playList.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                viewModel.onPlaylistItem(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }
    }

    private fun setOnPlaylistLoadError(){
        viewLifecycleOwner.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                collectPlaylistLoading(this@ControlsFragment)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                collectNetworkError(this@ControlsFragment)
            }
        }
    }

    fun onNetworkError() {
        // The !! requires isNetworkErrorShown to hold a value. The flag makes the toast show once
        // until the ViewModel resets it.
        if (!viewModel.isNetworkErrorShown.value!!) {
            binding.playListPb.visibility = View.INVISIBLE
            Toast.makeText(activity, "Network Error", Toast.LENGTH_LONG).show()
            viewModel.onNetworkErrorShown()
        }
    }

    private fun setOnSpeedSpinnerListener(currentSpeedPos: Int){
        binding.speedSpinner.setSelection(currentSpeedPos, false)
        binding.speedSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.onSpeedChange(getSpeedByPosition(position))
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }
    }

    private fun setOnTimerSpinnerListener(){
        timerSpinnerCheck = 0
        binding.timerSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner fires onItemSelected once when it is first laid out. That first call
                // is swallowed so a timer only starts on a real user choice. The counter is reset
                // with each new view, whose spinner makes that first call again.
                if (timerSpinnerCheck++ == 0) return
                viewModel.startExitTimerService(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun setPreTimeToExitObserver(){
        viewLifecycleOwner.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                collectPreTimeToExit(this@ControlsFragment)
            }
        }
    }

    private fun setTimeToExitObserver(){
        viewLifecycleOwner.lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Trigger the flow and start listening for values.
                // This happens when lifecycle is STARTED and stops
                // collecting when the lifecycle is STOPPED
                observeTimeToExit(this@ControlsFragment)
            }
        }
    }

    fun setTrackBar(curTrackTime: Long, trackDuration: Long) {
        // Updates are skipped while the user drags the bar, so incoming positions do not yank the
        // thumb away from the finger.
        if (viewModel.tracking) {
            return
        } else {
            val trackSbar = binding.trackSbar
            // A zero or negative time or duration resets both labels to 00:00 and the bar to 0.
            // The time-left label is only updated while some time remains.
            if ((curTrackTime > 0L) && (trackDuration > 0L)) {
                // The seek bar works in whole seconds while times arrive in milliseconds.
                // onStopTrackingTouch multiplies by 1000 to convert back.
                trackSbar.max = (trackDuration / 1000L).toInt()
                val trackTimeLeft = trackDuration - curTrackTime
                if (trackTimeLeft > 0L)
                    binding.trackTimeLeftTv.text = timeToString(trackTimeLeft)
                trackSbar.progress = (curTrackTime / 1000L).toInt()
                binding.trackTimeTv.text = timeToString(curTrackTime)
            } else {
                binding.trackTimeTv.text = getString(R.string._00_00)
                binding.trackTimeLeftTv.text = getString(R.string._00_00)
                trackSbar.progress = 0
            }
        }

    }

    fun timeToString(time: Long): String{
        var position: Long = time
        val date = Date(position)
        position /= 3600000L
        val format: DateFormat = SimpleDateFormat("mm:ss")
        // the value is a duration, so it must not be shifted by the local time zone
        format.timeZone = TimeZone.getTimeZone("UTC")
        // Hours are prefixed only when non-zero. For example, 3725000 ms becomes "1:02:05" and
        // 125000 ms becomes "02:05". The minutes field still wraps at 60 because the hours are
        // printed separately.
        return if (position > 0L) "$position:" + format.format(date) else format.format(date)
    }

    private fun setOnTrackBarChangeListener(){
        binding.trackSbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Setting this flag makes setTrackBar ignore position updates until the drag ends.
                viewModel.tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Progress is in seconds, so it is converted to milliseconds for seekTo. tracking
                // is cleared only after the seek is issued.
                viewModel.seekTo(seekBar.progress * 1000L)
                viewModel.tracking = false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer's callback touches binding, so it is unregistered before _binding is
        // cleared.
        activity?.contentResolver?.unregisterContentObserver(settingsContentObserver)
        viewModel.freeResources()
        // After this line, binding throws until onCreateView inflates the view again.
        _binding = null
    }

    fun getPositionBySpeed(speed: Float): Int {
        // Spinner positions start at speed SPEED_STEP, so speed 1.0 maps to position 3 and 0.25
        // maps to position 0. This must stay the exact inverse of getSpeedByPosition, or the
        // selected item and the stored speed drift apart.
        return (speed / SPEED_STEP).toInt() - 1
    }

    private fun getSpeedByPosition(position: Int): Float {
        // Inverse of getPositionBySpeed: position 0 gives 0.25 and position 3 gives 1.0. The speed
        // spinner's items must be listed in these steps for the shown label to match the applied
        // speed.
        return (position + 1) * SPEED_STEP
    }
}
