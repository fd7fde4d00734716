/*
 * Sets up process-wide state at launch: it builds one Dagger component from an AppModule bound to
 * the application. In onCreate it copies the package's version code, version name and a derived
 * user-agent string into companion variables that any code can read. Those variables hold empty
 * strings until onCreate has run. A Context extension walks from any context up to the application
 * to reach the shared component.
 */
package com.fenrevel.audiobooks4

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.fenrevel.audiobooks4.di.AppComponent
import com.fenrevel.audiobooks4.di.AppModule
import com.fenrevel.audiobooks4.di.DaggerAppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AudioBooksApplication : Application() {


    private val applicationScope = CoroutineScope(Dispatchers.Default)

    // Dagger component shared by the whole app
    val appComponent = DaggerAppComponent.builder()
        .appModule(AppModule(this))
        .build()

    override fun onCreate() {
        super.onCreate()

        // version_name must be set before user_agent, because appUserAgent reads version_name;
        // swapping these lines would give a user agent with an empty version.
        version_code = appVersionCode.toString()
        version_name = appVersionName
        user_agent = appUserAgent

        delayedInit()
    }

    /**
     * Called when application is created.
     */
    private fun delayedInit() {

    }

    private val appVersionName: String
        get() = packageInfo().versionName

    private val appVersionCode: Long
        get() = PackageInfoCompat.getLongVersionCode(packageInfo())

    /**
     * For example, app name "AudioBooks" and version name "4.1" give "AudioBooks 4.1".
     */
    private val appUserAgent: String
        get() = "${getString(R.string.app_name)} $version_name"

    /**
     * API 33 and later use the PackageInfoFlags overload, and older levels fall back to the
     * int-flag overload; flag 0 asks for no extra fields.
     */
    private fun packageInfo(): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0L)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }
    }

    companion object {
        // Global statics
        const val APP_SITE_URL = "https://listening-site.example"
        const val HOST = "listening-site.example"
        const val VK_URL = "https://vk.com/example_group"
        const val PREFERENCES_FILE_NAME = "config"
        const val TIME_FORMAT = "mm:ss"

        var isDeepLink = false
        var isLastFragmentOnStartChecked = false
        const val DIVISOR_ML_SEC = 1000
        const val DIVISOR_SEC_IN_MIN = 60
        const val DIVISOR_MIN_IN_HOUR = 60

        // Версия приложения
        var version_code = ""
        var version_name = ""
        var user_agent = ""
    }
}

/**
 * For a non-application context this recurses on applicationContext, and the recursion ends only
 * when that context is an AudioBooksApplication.
 */
fun Context.getAppComponent(): AppComponent {
    return when (this) {
        is AudioBooksApplication -> appComponent
        else -> this.applicationContext.getAppComponent()
    }
}
