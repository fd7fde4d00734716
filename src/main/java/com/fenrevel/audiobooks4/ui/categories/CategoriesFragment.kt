/*
 * Shows a list of categories from an injected view model, opens the books screen when a category
 * is clicked, and on start may jump straight to the playback screen. Injection in onAttach fills
 * the factory before the lazy view model is first read in onCreateView. The binding exists only
 * between onCreateView and onDestroyView. Two coroutines tied to the view lifecycle push
 * categories into the adapter and show a network error toast. onStart records this screen as the
 * last one shown.
 */
package com.fenrevel.audiobooks4.ui.categories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.databinding.FragmentCategoriesBinding
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.CategoryModel
import com.fenrevel.audiobooks4.getAppComponent
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.ui.books.BookLoadParams
import com.fenrevel.audiobooks4.ui.playback.PlaybackFragment
import com.fenrevel.audiobooks4.ui.util.FirstStart
import com.fenrevel.audiobooks4.ui.util.LastFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class CategoriesFragment : Fragment() {

    @Inject
    lateinit var booksHistoryRepository: BooksHistoryRepApi

    @Inject
    lateinit var categoriesViewModelFactory: CategoriesViewModel.Factory
    /**
     * The factory is read lazily on first access, so it must already be injected; onAttach runs
     * before onCreateView, where the view model is first used.
     */
    private val viewModel: CategoriesViewModel by viewModels {
        categoriesViewModelFactory
    }

    private var _binding: FragmentCategoriesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the fields are set before any later lifecycle step
        // reads them.
        context.getAppComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, the layout's binding expressions can observe LiveData only
        // while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val recyclerAdapter = CategoriesAdapter(CategoryClick { category ->
            navigateToBooksFragment(category)
        })
        binding.recyclerView.adapter = recyclerAdapter

        // Runs for the whole view lifetime, not only while started; null emissions are skipped, so
        // the adapter keeps its last list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.categories.collect {
                it?.let {
                    recyclerAdapter.categories = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on every return to STARTED, so a still-true event fires again;
            // onNetworkError's shown flag keeps the toast to one.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventNetworkError.collect {
                    if (it) onNetworkError()
                }
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val context = requireActivity().applicationContext
        val firstStart = FirstStart.isFirstStart(context)
        // Reopen the playback screen once per launch if the app was last left there
        if (!AudioBooksApplication.isDeepLink && !firstStart &&
            !AudioBooksApplication.isLastFragmentOnStartChecked &&
            LastFragment.hasName(context, PlaybackFragment::class.toString())
        ) {
            // Only the first emission is taken; if there is none, or it is null, no navigation
            // happens.
            lifecycleScope.launch {
                val lastBook = booksHistoryRepository.getLastBook(context).firstOrNull()
                lastBook?.let {
                    navigateToPlaybackFragment(it)
                }
            }
        }
        // Set even when the check did not pass, so later starts skip the redirect while the flag
        // stays true.
        AudioBooksApplication.isLastFragmentOnStartChecked = true
        // Written after the check, so this start still reads the screen that was shown before.
        LastFragment.set(context, CategoriesFragment::class.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onNetworkError() {
        // A null flag value throws here.
        if (!viewModel.isNetworkErrorShown.value!!) {
            Toast.makeText(activity, "Network Error", Toast.LENGTH_LONG).show()
            viewModel.onNetworkErrorShown()
        }
    }

    private fun navigateToBooksFragment(category: CategoryModel) {
        navigate(CategoriesFragmentDirections.actionNavCategoriesToBooksFragment(
            BookLoadParams.Category(category)))
    }

    private fun navigateToPlaybackFragment(book: BookModel){
        navigate(CategoriesFragmentDirections.actionNavCategoriesToPlaybackFragment(book))
    }

    // Navigates only if the action exists from the current destination
    private fun navigate(destination: NavDirections) = with(requireView()) {
        // An action missing from the current destination, as after a double tap, is ignored
        // instead of throwing.
        findNavController().currentDestination?.getAction(destination.actionId)
            ?.run { findNavController().navigate(destination) }
    }
}
