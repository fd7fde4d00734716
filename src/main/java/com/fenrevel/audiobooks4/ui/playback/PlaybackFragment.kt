/*
 * Shows the playback screen for one book. It reads the book from the navigation arguments, passes
 * it and an order id to the view model, and fills a tabbed pager. Menu taps go to the view model,
 * whose flows are collected here to swap menu icons, toggle the loader overlay and open
 * confirmation dialogs. Each start also asks the activity's ad view model whether to show an
 * interstitial or a banner. The binding is valid from onCreateView until onDestroyView; the book
 * is set in onCreateView and kept after that.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.databinding.FragmentPlaybackBinding
import com.fenrevel.audiobooks4.domain.model.AdvTypeModel
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.DownloadState
import com.fenrevel.audiobooks4.domain.model.MY_TARGET
import com.fenrevel.audiobooks4.domain.model.NONE
import com.fenrevel.audiobooks4.domain.model.OWN
import com.fenrevel.audiobooks4.domain.model.countDownloaded as countDownloadedList
import com.fenrevel.audiobooks4.domain.usecase.BookDownloader
import com.fenrevel.audiobooks4.getAppComponent
import com.fenrevel.audiobooks4.ui.util.LastFragment
import com.fenrevel.audiobooks4.util.OrderId
import com.google.android.material.tabs.TabLayoutMediator
import com.my.target.ads.InterstitialAd
import com.my.target.common.models.IAdLoadingError
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class PlaybackFragment : Fragment() {
    private var _binding: FragmentPlaybackBinding? = null
    private var _book: BookModel? = null

    /**
     * Becomes true once an interstitial attempt passes the network check, so later starts of the
     * same instance fall back to the banner branch.
     */
    private var isAdvShown = false
    /**
     * Lazy because requireContext throws before attach; it is first read in onCreateView.
     */
    private val order_id by lazy { OrderId.getOrderId(requireContext()) }

    @Inject
    lateinit var playbackViewModelFactory: PlaybackViewModel.Factory
    internal val viewModel: PlaybackViewModel by viewModels {
        playbackViewModelFactory
    }

    /**
     * Throws until onCreateView has read the arguments, and onStart and onCreateOptionsMenu both
     * depend on it.
     */
    private val book get() = _book ?: throw IllegalArgumentException("Book can't be null")
    internal val binding get() = _binding ?: throw IllegalArgumentException("binding can't be null")

    internal var favoriteMenuItem: MenuItem? = null
    internal var saveMenuItem: MenuItem? = null

    override fun onAttach(context: Context) {
        // The factory must be injected before viewModel is first read in onCreateView, because the
        // lateinit field throws if it is still unset.
        context.getAppComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlaybackBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The book is stored before setBook and the adapter read it through the throwing getter.
        _book = PlaybackFragmentArgs.fromBundle(requireArguments()).book
        viewModel.setBook(book)
        viewModel.setOrderId(order_id)

        binding.viewPager.adapter = PlaybackAdapter(this@PlaybackFragment, book)
        val tabHeaders: Array<String> =
            this@PlaybackFragment.resources.getStringArray(R.array.playback_tab)
        // The string array needs at least as many entries as the adapter has pages, or the index
        // lookup throws.
        TabLayoutMediator(binding.tab, binding.viewPager) { tab, position ->
            tab.text = tabHeaders[position]
        }.attach()

        // Without this call onCreateOptionsMenu is never invoked, so the favorite and save icons
        // never get set.
        setHasOptionsMenu(true)
        // These collectors use repeatOnLifecycle(STARTED), so they pause when the fragment stops
        // and resume on restart without duplicating; they end with the view.
        setDownloaded()
        setSavingCancel()
        setDialogState()

        // The receiver is registered whether or not the book is saved; onDestroyView unregisters
        // it, so the two calls stay paired per view.
        this@PlaybackFragment.context?.let {
            if (!book.is_saved) {
                checkDownloads(it)
            }
            viewModel.registerDownloadCompletedReceiver(it)
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity() as MainActivity
        val appContext = requireActivity().applicationContext
        LastFragment.set(appContext, PlaybackFragment::class.toString())

        activity.advViewModel.loadAdvType { advType ->
            if(!isAdvShown && advType.isInterstitial() && activity.advViewModel.isInterstitialOrder(advType.interstitial_period)) {
                // Offline returns before isAdvShown is set, so the next onStart tries again.
                if(!activity.isNetworkAvailable()) return@loadAdvType
                // The banner is hidden first so it does not show alongside the interstitial.
                activity.setBannerVisibility(advType.banner, View.GONE)
                when(advType.getInterstitialProvider()) {
                    OWN -> navigateToAdvFragment(advType, book)
                    MY_TARGET -> setInterstitialAd(advType.myTargetInterstitialSlot)
                }
                // This is set even when the provider matches neither branch or
                // navigateToAdvFragment returns without navigating.
                isAdvShown = true
            } else if(advType.banner != NONE) {
                activity.setBanner(book.category_id)
            }
        }
    }

    private fun setInterstitialAd(slot: String) {
        // toInt throws NumberFormatException if the slot is not numeric.
        val interstitialAd = InterstitialAd(slot.toInt(), requireActivity().applicationContext)
        interstitialAd.setListener(object : InterstitialAd.InterstitialAdListener {
            override fun onLoad(interstitialAd: InterstitialAd) {
                // The ad is shown as soon as it loads; a missing ad is only logged, and the other
                // callbacks do nothing.
                interstitialAd.show()
            }

            override fun onNoAd(adLoadingError: IAdLoadingError, interstitialAd: InterstitialAd) {
                Timber.d("InterstitialAd onNoAd() : adLoadingError = $adLoadingError")
            }

            override fun onClick(interstitialAd: InterstitialAd) {
            }

            override fun onDismiss(interstitialAd: InterstitialAd) {
            }

            override fun onVideoCompleted(interstitialAd: InterstitialAd) {
            }

            override fun onDisplay(interstitialAd: InterstitialAd) {
            }
        })
        interstitialAd.load()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // findItem may return null, hence the safe calls; the items are kept in fields so the icon
        // collectors can update them later.
        favoriteMenuItem = menu.findItem(R.id.action_favorite).apply {
            this?.isVisible = true
        }
        saveMenuItem = menu.findItem(R.id.action_save).apply {
            this?.isVisible = true
        }

        val activity = requireActivity() as MainActivity
        activity.binding.appBarMain.toolbar.title = book.title

        // The icon collectors start only here, after the menu items exist, so an emitted value
        // always has an item to update.
        setFavoriteIcon()
        setSaveIcon()
    }

    private fun setFavoriteIcon() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isFavorite.collect { isFavorite ->
                    val iconResource = if (isFavorite) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_favorite_border_24
                    favoriteMenuItem?.setIcon(iconResource)
                }
            }
        }
    }

    private fun checkDownloads(context: Context) {
        // This uses the fragment's scope, not the view's, so the check keeps running across view
        // recreation until the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.checkDownloads(context)
        }
    }

    private fun setSaveIcon() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isSaved.collect {isSaved ->
                    val iconResource = if (isSaved) R.drawable.ic_baseline_delete_forever_24 else R.drawable.ic_baseline_save_24
                    saveMenuItem?.setIcon(iconResource)
                }
            }
        }
    }

    private fun setDownloaded() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tracksDownloadState.collect {downloadState ->
                    when(downloadState) {
                        is DownloadState.Progress -> {
                            // When every track is done the loader hides; for example 5 of 5 hides
                            // it and 3 of 5 shows it. A null state hides it, and any other state
                            // shows it.
                            if(downloadState.counter == downloadState.total) {
                                binding.loaderCl.visibility = View.GONE
                            } else {
                                binding.loaderCl.visibility = View.VISIBLE
                            }
                        }
                        null -> {
                            binding.loaderCl.visibility = View.GONE
                        }
                        else -> binding.loaderCl.visibility = View.VISIBLE
                    }

                }
            }
        }
    }

    private fun setSavingCancel() {
        // The activity is captured at setup time and reused when the cancel button is later
        // clicked.
        val fragmentActivity = this.activity
                ?: throw IllegalArgumentException("You can only access the FragmentManager after onActivityCreated()")
        binding.cancelSavingBn.setOnClickListener {
            viewModel.removeSavedFiles(BookDownloader(fragmentActivity.applicationContext))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_favorite -> {
                viewModel.onClickToFavorite()
                true
            }
            R.id.action_save -> {
                context?.let {
                    // The save tap carries the current downloaded state, computed synchronously,
                    // to the view model.
                    viewModel.onClickToSave(countDownloaded(it))
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun countDownloaded(context: Context): DownloadState? {
        // runBlocking waits on the calling thread for the suspend call to return all downloads;
        // countDownloadedList then reduces that list to a DownloadState or null.
        return runBlocking { viewModel.getAllDownloads(context) }.countDownloadedList()
    }

    private fun setDialogState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each dialog state opens its matching dialog, and any other state is ignored.
                viewModel.dialogState.collect { state ->
                    when(state) {
                        is DialogState.DeleteDialog -> showDelDialog()
                        is DialogState.SaveDialog -> showSaveDialog()
                        is DialogState.BuyDialog -> showBuySavingDialog()
                        else -> {}
                    }
                }
            }
        }
    }

    internal fun showDelDialog() {
        val fragmentActivity = this.activity
                ?: throw IllegalArgumentException("You can only access the FragmentManager after onActivityCreated()")

        val confirmation = DelSavedDialogFragment {
            // The delete runs only when the user confirms in the dialog.
            viewModel.deleteBook(BookDownloader(fragmentActivity.applicationContext))
        }
        confirmation.show(fragmentActivity.supportFragmentManager, "delete")
        // This tells the view model the dialog was opened, right after show is called.
        viewModel.setDialogShown()
    }

    internal fun showSaveDialog() {
        val fragmentActivity = this.activity
                ?: throw IllegalArgumentException("You can only access the FragmentManager after onActivityCreated()")

        val confirmation = SaveDialogFragment {
            // The save runs only when the user confirms in the dialog.
            viewModel.saveBook(BookDownloader(fragmentActivity.applicationContext))
        }
        confirmation.show(fragmentActivity.supportFragmentManager, "save")
        // As with delete, the view model is told the save dialog was opened.
        viewModel.setDialogShown()
    }

    internal fun showBuySavingDialog() {
        val fragmentActivity = this.activity
                ?: throw IllegalArgumentException("You can only access the FragmentManager after onActivityCreated()")

        // The payment address is the base constant with the order id appended directly.
        val confirmation = BuySavingDialogFragment(BOOK_SAVING_PAYMENT_URL + order_id)
        confirmation.show(fragmentActivity.supportFragmentManager, "buy_saving")
        // As with the other dialogs, the view model is told this dialog was opened.
        viewModel.setDialogShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared because the view is gone; later binding reads throw until the
        // next onCreateView.
        _binding = null
        // The unregister runs only while a context is available, mirroring the registration in
        // onCreateView.
        context?.let { viewModel.unregisterDownloadCompletedReceiver(it) }
    }

    private fun navigateToAdvFragment(advType: AdvTypeModel, book: BookModel) {
        // A webview ad takes priority over a video ad; with neither set, the method returns
        // without navigating.
        val action: NavDirections = when {
            advType.webview != NONE -> PlaybackFragmentDirections.actionPlaybackFragmentToWebviewFragment(book)
            advType.video != NONE -> PlaybackFragmentDirections.actionPlaybackFragmentToVideoFragment(book)
            else -> return
        }
        requireView().findNavController().navigate(action)
    }
}
