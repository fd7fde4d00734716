/*
 * Hosts the app's main screen: a navigation drawer and action bar wired to a NavController, a
 * search box, an overflow menu, and an ad banner area. onCreate injects dependencies before any
 * view model is touched, because the lazy view models read lateinit factories filled by that
 * injection. It then builds the UI, starts the update check and the ad type load, and asks for
 * notification permission. After that it handles the launch intent, and only on first start does
 * it look up a deferred deep-link book. handleIntent sets AudioBooksApplication.isDeepLink, and
 * the first-start branch reads it, so a link launch skips the deferred lookup. setBanner,
 * setBannerVisibility and isNetworkAvailable are public and are called from outside this class.
 */
package com.fenrevel.audiobooks4

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.fenrevel.audiobooks4.databinding.ActivityMainBinding
import com.fenrevel.audiobooks4.databinding.NavHeaderMainBinding
import com.fenrevel.audiobooks4.domain.model.AdvTypeModel
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.domain.model.FMS_ADV_GP
import com.fenrevel.audiobooks4.domain.model.MY_TARGET
import com.fenrevel.audiobooks4.domain.model.NONE
import com.fenrevel.audiobooks4.domain.model.OWN
import com.fenrevel.audiobooks4.domain.model.VersionModel
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.BooksRepApi
import com.fenrevel.audiobooks4.ui.AdvViewModel
import com.fenrevel.audiobooks4.ui.AppUpdateDialogFragment
import com.fenrevel.audiobooks4.ui.ClearHistoryDialogFragment
import com.fenrevel.audiobooks4.ui.DeepLinkViewModel
import com.fenrevel.audiobooks4.ui.VersionViewModel
import com.fenrevel.audiobooks4.ui.books.BookLoadParams
import com.fenrevel.audiobooks4.ui.playback.SearchCommands
import com.fenrevel.audiobooks4.ui.util.FirstStart
import com.fenrevel.audiobooks4.ui.util.PermissionGetter
import com.fenrevel.audiobooks4.util.OrderId
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.my.target.ads.MyTargetView
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    private var _binding: ActivityMainBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreate assigns _binding; nothing here
     * clears it afterwards.
     */
    val binding: ActivityMainBinding get() = _binding ?: throw IllegalArgumentException("binding can't be null")
    private lateinit var appBarConfiguration: AppBarConfiguration

    @Inject
    lateinit var versionViewModelFactory: VersionViewModel.Factory

    @Inject
    lateinit var booksHistoryRepository: BooksHistoryRepApi

    @Inject
    lateinit var advViewModelFactory: AdvViewModel.Factory

    @Inject
    lateinit var deepLinkViewModelFactory: DeepLinkViewModel.Factory

    @Inject
    lateinit var booksRepository: BooksRepApi

    /**
     * These delegates are lazy and their factories are lateinit, so none may be accessed before
     * the inject call in onCreate.
     */
    val versionViewModel by viewModels<VersionViewModel>() { versionViewModelFactory }
    val advViewModel by viewModels<AdvViewModel>() { advViewModelFactory }
    val deepLinkViewModel by viewModels<DeepLinkViewModel>() { deepLinkViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same order id is also sent to the ad type lookup and appended to the promo URL.
        Firebase.crashlytics.setUserId(OrderId.getOrderId(applicationContext))

        getAppComponent().inject(this)

        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarMain.toolbar)

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        val navView = binding.navView
        val headerView = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0))
        // Appends a space and the version name to the header label's existing text, giving
        // something like "AudioBooks 4.1".
        headerView.appName.text = headerView.appName.text.toString() + " " + AudioBooksApplication.version_name
        // Only nav_categories counts as top-level, so it shows the drawer toggle and every other
        // destination shows an Up arrow. The fallback returns false so that onSupportNavigateUp
        // can defer to super.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_categories
            ),
        )
            .setDrawerLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // This listener replaces the one that setupWithNavController installed, so every drawer
        // item is routed here. Returning true marks the item as selected.
        navView.setNavigationItemSelectedListener { menuItem ->
            drawerLayout.closeDrawers()
            when (menuItem.itemId) {
                R.id.history -> {
                    // History and favorite open the same books screen and differ only in the
                    // BookLoadParams passed under "bookLoadParams".
                    navController.navigate(
                        R.id.booksFragment,
                        bundleOf("bookLoadParams" to BookLoadParams.History())
                    )
                }
                R.id.favorite -> {
                    navController.navigate(
                        R.id.booksFragment,
                        bundleOf("bookLoadParams" to BookLoadParams.Favorite())
                    )
                }
                R.id.playbackFragment -> {
                    // navigateToLastBook suspends, so it runs in lifecycleScope, and the work is
                    // cancelled if the activity is destroyed.
                    lifecycleScope.launch {
                        navigateToLastBook(this@MainActivity, navController, menuItem)
                    }
                }
                else -> {
                    navController.navigate(menuItem.itemId)
                }
            }
            true
        }

        versionViewModel.checkForUpdate { new_ver: VersionModel -> AppUpdateDialogFragment(new_ver).show(supportFragmentManager, "app_update") }
        // Fetches the ad type for this order id, then hands it, wrapped in AdvTypeChangeHandler
        // together with this activity, to loadAdvType.
        advViewModel.getAdvType(OrderId.getOrderId(applicationContext)) { advType ->
            advViewModel.loadAdvType(AdvTypeChangeHandler(advType, this))
        }

        // The permission result callback is empty, so a denial changes nothing here.
        PermissionGetter(this) { }
            .requestPermission(Manifest.permission.POST_NOTIFICATIONS)

        // A recreated activity (rotation) has handled its intent already
        if (savedInstanceState == null) handleIntent(intent)

        // Проверка на первый запуск приложения или нет
        if (FirstStart.isFirstStart(applicationContext)) {
            // The flag is cleared before the lookup starts, so the lookup below does not depend on
            // whether it succeeds.
            FirstStart.set(applicationContext, false)
            // проверка на запуск через deeplink
            if(!AudioBooksApplication.isDeepLink) {
                // handleIntent has already run by now, so a launch from a link has set isDeepLink
                // and this stored book is not opened on top of it.
                deepLinkViewModel.getDeepLinkBook { navigateToPlaybackFragment(it) }
            }
        }
    }

    /**
     * Creates the notification channels and always leaves the FMS_ADV_GP topic. It then joins or
     * leaves the topic named by advType.push, without waiting for either topic call to finish.
     */
    fun setFirebaseMessaging(advType: AdvTypeModel, subscribe: Boolean) {
        // включить каналы уведомлений
        AudioBooksFirebaseMessagingService.createNotificationChannel(this)

        FirebaseMessaging.getInstance().unsubscribeFromTopic(FMS_ADV_GP)

        if (subscribe)
            FirebaseMessaging.getInstance().subscribeToTopic(advType.push)
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic(advType.push)
    }

    /**
     *  Here handle the situation when the app is already open when the link is clicked
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity's intent property is not replaced here, so getIntent still returns the
        // launch intent.
        handleIntent(intent)
    }

    /**
     *  FCM notification and deep link handling
     */
    private fun handleIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW) {  // при нажатии на диплинк
            intent.data?.toString()?.let {
                // Takes the text after the last '=', so a link ending in "?id=42" gives "42". A
                // link with no '=' gives "" and is ignored.
                val bookId = it.substringAfterLast('=', "")
                if (bookId == "") return
                // The flag is set before the lookup, so the first-start deferred lookup is skipped
                // even if this book is not found.
                AudioBooksApplication.isDeepLink = true
                lifecycleScope.launch {
                    // A null result from getBook means no navigation happens.
                    booksRepository.getBook(bookId)?.let {
                        navigateToPlaybackFragment(it)
                        return@launch // чтобы выйти из лаунч корутины если книга нашлась
                    }
                }
            }
        } else {    // при нажатии на FCM уведомление
            // Any intent other than VIEW opens the "url" extra in a browser when present; a plain
            // launcher intent has no such extra and does nothing.
            intent.extras?.let {
                it.getString("url")?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
        }
    }

    private fun navigateToPlaybackFragment(book: BookModel) {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // The playback destination receives the book under the key "book".
        navController.navigate(R.id.playbackFragment, bundleOf("book" to book))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Заполните это меню; Это добавляет элементы на панель
        // если он присутствует.
        menuInflater.inflate(R.menu.main, menu)

        (menu.findItem(R.id.action_search)?.actionView as SearchView).let {
            // Submitting the query goes to onQueryTextSubmit, because this activity is the
            // listener.
            it.queryHint = getString(R.string.simple_search)
            it.setOnQueryTextListener(this)
        }

        // это для плейбека назначено, здесь прячем
        menu.findItem(R.id.action_favorite).isVisible = false
        menu.findItem(R.id.action_save).isVisible = false

        return true
    }

    /**
     * Returning false on every change means nothing filters as the user types; only a submit
     * starts a search.
     */
    override fun onQueryTextChange(filterText: String?) = false

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null or empty query returns false, which leaves the SearchView's default handling in
        // place.
        return if (query?.isNotEmpty() == true) {
            SearchCommands.onQueryTextSearch(this, query)
            true
        } else
            false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share -> {
                showShareDialog() // Show share dialog
                true
            }
            R.id.vk -> {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/example_group"))
                startActivity(intent)
                true
            }
            R.id.promocode -> {
                // PROMO_URL already ends with "order_id=", so this adds only the order id.
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(PROMO_URL + OrderId.getOrderId(applicationContext)))
                startActivity(intent)
                true
            }
            R.id.clear_history -> {
                ClearHistoryDialogFragment().show(supportFragmentManager, "clear_history")
                true
            }
            R.id.action_exit -> {
                // Uses the application context, not the activity.
                ExitActivity.exit(applicationContext)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Функция показа диалогового окна 'поделиться' 
    private fun showShareDialog() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://vk.com/example_group")
        // The chooser is shown on every share, titled with the share string.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Opens the drawer from the top-level screen or pops back otherwise; when neither applies,
        // it falls back to super.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    /**
     * Both providers are hidden first, so switching provider never leaves two banners visible. For
     * example, if the type is MY_TARGET, both are hidden, the MyTarget banner is loaded if it has
     * not been yet, and only its view is shown.
     */
    fun setBanner(category_id: String) {
        // надо получить тип рекламы,
        advViewModel.loadAdvType {
            listOf(OWN, MY_TARGET).forEach { provider -> setBannerVisibility(provider, View.GONE) }
            // если всё ок,
            if(it.banner != NONE) {
                // выбираем свой или тарг
                if(it.banner == OWN) {
                    setOwnBanner(category_id)
                } else if(it.banner == MY_TARGET) {
                    setMyTargetBanner(it.myTargetBannerSlot)
                }
                setBannerVisibility(it.banner, View.VISIBLE)
            } else {
                setBannerVisibility(it.banner, View.GONE)
            }
        }
    }

    private fun setOwnBanner(category_id: String) {
        val bannerImageView = binding.appBarMain.contentMain.bannerIv

        // Glide ties the image request to this activity's lifecycle, and the URL is ADV_BANNER
        // followed by the category id.
        Glide.with(this)
            .load(ADV_BANNER + category_id)
            .into(bannerImageView)

        // Each call replaces the click listener, so the last category passed decides which URL the
        // banner opens.
        bannerImageView.setOnClickListener{
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(BANNER_ADV_URL + category_id)))
        }
    }

    // баннер загружается только один раз
    private var isSetMyTargetBanner = false
    private fun setMyTargetBanner(slot: String) {
        // After the first load, later calls return early even with a different slot.
        if(isSetMyTargetBanner) return

        // создание вью
        val bannerView = binding.appBarMain.contentMain.bannerTargetView

        // toInt throws NumberFormatException if the slot is not a decimal number.
        bannerView.setSlotId(slot.toInt())

        // Настройка параметров обработки событий баннера (опционально)
        bannerView.setListener(object : MyTargetView.MyTargetViewListener {
            override fun onLoad(myTargetView: MyTargetView) {}

            override fun onNoAd(reason: String, myTargetView: MyTargetView) {}

            override fun onShow(myTargetView: MyTargetView) {}

            override fun onClick(myTargetView: MyTargetView) {}
        })

        // Запуск загрузки баннера
        bannerView.load()
        // Set only after load has been called, so an exception from toInt leaves the flag false.
        isSetMyTargetBanner = true
    }

    fun setBannerVisibility(provider: String, visibility: Int) {
        // Provider strings other than OWN and MY_TARGET map to no view and are ignored.
        val view = when(provider) {
            OWN -> binding.appBarMain.contentMain.bannerIv
            MY_TARGET -> binding.appBarMain.contentMain.bannerTargetView
            else -> null
        }

        view?.let { it.visibility = visibility }
    }

    /**
     * Reports true when the active network uses Wi-Fi, cellular, Ethernet or Bluetooth transport.
     * It does not check that the network actually reaches the internet.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // No active network or no capabilities counts as offline.
            if (capabilities != null) {
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                    else -> false
                }
            } else {
                false
            }
        } else {
            // Below API 23 it falls back to activeNetworkInfo, where a null value gives false.
            connectivityManager.activeNetworkInfo?.run {
                isConnected
            } ?: false
        }
    }

    /**
     * Each of these prefixes ends with "=" so an id can be appended directly.
     */
    private val ADV_BANNER = "https://app-host.example/adv/banner.php?category_id="
    private val BANNER_ADV_URL = "https://app-host.example/adv/banner_url.php?category_id="
    /**
     * version_code is read once, when this activity instance is created.
     */
    private val PROMO_URL = "https://app-host.example/payment/promocode.php?version_code=${AudioBooksApplication.version_code}&order_id="

    override fun onDestroy() {
        // The MyTarget view is destroyed on every destroy, including recreation. A new instance
        // starts with isSetMyTargetBanner false and loads the banner again.
        binding.appBarMain.contentMain.bannerTargetView.destroy()
        super.onDestroy()
    }
}
