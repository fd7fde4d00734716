/*
 * Shows a Compose list of books picked by navigation arguments and opens the playback screen for a
 * tapped book. Repositories are injected in onAttach, and onCreateView stores the BookLoadParams
 * from the fragment arguments before composing. The view model is built lazily from those params
 * on first access, so it must not be touched before onCreateView. onStart and the options menu
 * callback reuse the same params to set the activity banner and toolbar title.
 */
package com.fenrevel.audiobooks4.ui.books

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.getAppComponent
import com.fenrevel.audiobooks4.compose.BookListView
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.BooksRepApi
import com.fenrevel.audiobooks4.ui.util.LastFragment
import javax.inject.Inject

class BooksFragment : Fragment() {
    @Inject
    lateinit var booksRepository: BooksRepApi

    @Inject
    lateinit var booksHistoryRepository: BooksHistoryRepApi

    private var _bookLoadParams: BookLoadParams? = null
    /**
     * Throws if read before onCreateView has stored the arguments.
     */
    private val bookLoadParams get() = _bookLoadParams!!

    val viewModel by viewModels<BooksViewModel>(factoryProducer = {
        BooksViewModel.Factory(booksHistoryRepository, booksRepository, bookLoadParams)
    })

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the lateinit repositories exist before the
        // view model factory can read them.
        context.getAppComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext())
        // Must come before setContent, because BookListView reads viewModel, whose factory needs
        // these params.
        _bookLoadParams = BooksFragmentArgs.fromBundle(requireArguments()).bookLoadParams
        setHasOptionsMenu(true)
        // Ties disposal of the composition to the view's lifecycle rather than the fragment's.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // A null book from the list is ignored and causes no navigation.
            BookListView(viewModel, { book ->
                book?.let { navigateToPlaybackFragment(book) }
            })
        }
        return view
    }

    private fun setTitle(params: BookLoadParams) {
        val activity = requireNotNull(activity) {"You can only access the title after onActivityCreated()"}
        val toolbar = (activity as MainActivity).binding.appBarMain.toolbar
        // Each BookLoadParams variant picks its own title text; for example, a Search shows the
        // raw query string.
        when (params){
            is BookLoadParams.Category->toolbar.title = params.category.category
            is BookLoadParams.History->toolbar.title = getString(R.string.menu_history)
            is BookLoadParams.Favorite->toolbar.title = getString(R.string.menu_favorite)
            is BookLoadParams.Search->toolbar.title = params.query
            is BookLoadParams.Author->toolbar.title = params.text
            is BookLoadParams.Reader->toolbar.title = params.text
            is BookLoadParams.Series->toolbar.title = params.text
        }
    }

    override fun onStart() {
        super.onStart()
        // Records this class's name as the last shown fragment.
        LastFragment.set(requireActivity().applicationContext, BooksFragment::class.toString())
        with(requireActivity() as MainActivity){
            bookLoadParams.run {
                // Only a Category passes its own id to the banner; every other variant sends "0".
                when (this){
                    is BookLoadParams.Category -> setBanner(category.id)
                    else-> setBanner("0")
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Setting the title here satisfies setTitle's need for an attached activity.
        setTitle(bookLoadParams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun navigateToPlaybackFragment(book: BookModel){
        BooksFragmentDirections.actionBooksFragmentToPlaybackFragment(book).run { navigate(this) }
    }

    // Navigates only if the current destination has the requested action
    private fun navigate(direction: NavDirections) {
        requireView().findNavController().run{
            // Skipping a missing action avoids the exception NavController throws, for example
            // after a double tap once the destination has already changed.
            if (currentDestination?.getAction(direction.actionId) != null) navigate(direction)
        }
    }

}
