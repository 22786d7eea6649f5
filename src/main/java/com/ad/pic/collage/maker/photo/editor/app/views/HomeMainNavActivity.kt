/*
 * Runs the home screen: a drawer of tool and app buttons around a navigation-graph content area,
 * plus an exit dialog that carries a banner ad. onCreate inflates the layout, checks that its
 * required views exist, builds the binding, asks for the missing camera and storage permissions,
 * sets up the NavController and AppBarConfiguration, and records in adLoaded whether an
 * interstitial is already held. Tool actions arrive as ImageSavedEvent on the default EventBus,
 * which is registered between onStart and onStop; onStart also reposts an "action" extra from the
 * launching intent. onEvent sends most actions through runAfterAd, which either delays them behind
 * a loading state or runs them at once. Most actions end in launchAlbum, which sets
 * AlbumActivity's static result and cancel callbacks and then starts the picker.
 */
package com.ad.pic.collage.maker.photo.editor.app.views

import adlistener.AdListenerImpl
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.ui.AppBarConfiguration
import app.picker.AlbumResultCallback
import com.google.android.gms.ads.AdSize
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import application.PickCollageApp
import bindings.MainNavBinding
import com.ad.pic.collage.maker.photo.editor.app.ImageSelectFragment
import com.ad.pic.collage.maker.photo.editor.app.R
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.yanzhenjie.album.app.album.AlbumActivity
import app.collage.ClickDispatcher
import app.collage.MultiClickListener
import events.ImageSavedEvent
import app.home.ActivityClickListener
import app.home.CrashReportCallback
import app.home.AppListingClickListener
import app.home.DeveloperPageClickListener
import app.home.ModeTypeAdapter
import app.home.HomeActivityBooleanCallback
import app.home.HomeTaskRunnable
import app.home.JacketSuitsClickListener
import app.home.KeyCallbackClickListener
import app.home.LongImageLauncher
import app.home.LovePhotoFramesClickListener
import app.home.PuzzleBackClickListener
import app.home.PuzzleNavClickListener
import app.home.PuzzleSaveClickListener
import app.home.PuzzleStickerClickListener
import home.ScrapBookResultCallback
import app.home.SelectedImagesCallback
import app.home.StringLogCallback
import app.home.ToastCallback
import app.home.ToastStringCallback
import app.callbacks.CallbackAdapter
import util.LoadingState
import util.NavControllerLookup

class HomeMainNavActivity : AppCompatActivity() {

    /**
     * Set in onCreate and read by onSupportNavigateUp; an up action before onCreate assigns it
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Assigned in onCreate before setContentView; back handling and the drawer events reach the
     * DrawerLayout through binding.drawer, which is the same view as the layout root.
     */
    lateinit var binding: MainNavBinding
    /**
     * Obtained after setContentView in onCreate; onBackPressed and the "editorcreation_fragment"
     * action navigate with it.
     */
    lateinit var navController: NavController

    /**
     * Null until something assigns it; every image action passes it as the pre-checked list to the
     * picker, so the intent may carry null.
     */
    var selectedImages: ArrayList<AlbumFile>? = null
    @JvmField
    var selectedVideos: ArrayList<AlbumFile>? = null
    /**
     * When true, runAfterAd takes its delayed path; onCreate sets it only if the ad manager
     * already holds an interstitial.
     */
    @JvmField
    var adLoaded = false
    /**
     * Request code passed to requestPermissions in onCreate; the results come back tagged with
     * this number.
     */
    var permissionRequestCode = 11


    override fun onSupportNavigateUp(): Boolean {
        val navController = NavControllerLookup.findNavController(this)
        val configuration = appBarConfiguration
        val openable = configuration.openableLayout
        val currentDestination = navController.currentDestination
        // The parent walk below checks the destination and each enclosing graph, so a destination
        // nested in a graph whose id is in this set also counts as top-level.
        val topLevelDestinationIds = configuration.topLevelDestinations
        // On a top-level destination the drawer is opened instead of navigating up
        if (openable != null && currentDestination != null &&
            generateSequence(currentDestination) { it.parent }.any { topLevelDestinationIds.contains(it.id) }
        ) {
            (openable as DrawerLayout).openDrawer(GravityCompat.START)
            // Returning true consumes the up action, so neither navigateUp() nor the superclass runs.
            return true
        }
        // When navigateUp() returns false, the result comes from the fallback listener, and is
        // false without one; only a false result reaches the superclass.
        val navigatedUp = if (!navController.navigateUp()) configuration.fallbackOnNavigateUpListener?.onNavigateUp() ?: false else true
        // Example: on a screen with an entry to pop, navigateUp() returns true and the superclass
        // is skipped; on the start destination with nothing to pop, the fallback listener decides,
        // and only if it also returns false does super.onSupportNavigateUp() run.
        return navigatedUp || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // Back is handled in priority order: an open drawer closes first, then the my-art screen
        // navigates up, and only otherwise the exit dialog is built.
        if(binding.drawer.isDrawerOpen(GravityCompat.START)){
            binding.drawer.closeDrawer(GravityCompat.START)
        }else {
            // On the my-art destination, back calls navigateUp() instead of showing the exit dialog.
            if (navController.currentDestination!!.id == R.id.navigation_my_art) {
                // The result is ignored; if nothing can be popped, this back press has no further
                // effect.
                navController.navigateUp()
            } else {
                // Yes leaves the app.
                val dialogCallBack = object : ImageSelectFragment.CallBack {
                    override fun onChanged(hasSelection: Boolean?) = finish()
                }

                val inflater =
                    LayoutInflater.from(this)
                // A new view and dialog are built on every back press that reaches this branch.
                val dialogView = inflater.inflate(R.layout.dialog_exit, null)
                val yes = dialogView.findViewById<TextView>(R.id.yes_button)
                val cancel = dialogView.findViewById<TextView>(R.id.cancel)


                // Banner container inside the dialog; with no ad manager the ?. call skips loading
                // and the panel stays as inflated.
                val adsPanel = dialogView.findViewById<FrameLayout>(R.id.ads_parent)

                (application as PickCollageApp).appContainer.adManager?.loadBanner(this@HomeMainNavActivity, adsPanel,
                    AdSize.MEDIUM_RECTANGLE,
                    AdListenerImpl()
                )

                // Created without being shown; setView must come before show() for the custom
                // layout to be used.
                val exitDialog = AlertDialog.Builder(this).create()

                exitDialog.setView(dialogView)

                // Cancelable, so the back key dismisses the dialog without calling finish().
                exitDialog.setCancelable(true)

                yes.setOnClickListener(
                    ClickDispatcher(
                        0,
                        dialogCallBack,
                        exitDialog
                    )
                )

                cancel.setOnClickListener(
                    MultiClickListener(0, exitDialog)
                )

                exitDialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated by hand with no parent so the same root can serve as both the binding root and
        // the content view.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Every view the layout must contain is looked up; a missing one aborts with its resource name
        rootView.requireViewOf<AppBarLayout>(R.id.appBarLayout)

        rootView.requireViewOf<ConstraintLayout>(R.id.app_bar_main)

        val dataTransferApp = rootView.requireViewOf<ConstraintLayout>(R.id.data_transfer_app)

        rootView.requireViewOf<CardView>(R.id.data_transfer_icon)

        // The layout root must be a DrawerLayout; any other root fails this cast with
        // ClassCastException.
        val drawer = rootView as DrawerLayout

        rootView.requireViewOf<CardView>(R.id.gps_app_icon)

        val gpsNavigationApp = rootView.requireViewOf<ConstraintLayout>(R.id.gps_navigation_app)

        val loveFrameApp = rootView.requireViewOf<ConstraintLayout>(R.id.love_frame_app)

        rootView.requireViewOf<CardView>(R.id.love_frame_icon)

        val manJacketApp = rootView.requireViewOf<ConstraintLayout>(R.id.man_jacket_app)

        rootView.requireViewOf<CardView>(R.id.man_jacket_icon)

        val menSuitsApp = rootView.requireViewOf<ConstraintLayout>(R.id.men_suits_app)

        rootView.requireViewOf<CardView>(R.id.men_suits_image_container)

        val moreAppButton = rootView.requireViewOf<ConstraintLayout>(R.id.more_app_button)

        rootView.requireViewOf<ImageButton>(R.id.more_app_ib)

        rootView.requireViewOf<TextView>(R.id.more_app_text)

        rootView.requireViewOf<ConstraintLayout>(R.id.more_apps)

        rootView.requireViewOf<NavigationView>(R.id.nav_view)

        rootView.requireViewOf<CardView>(R.id.pip_app_icon)

        val pipCameraApp = rootView.requireViewOf<ConstraintLayout>(R.id.pip_camera_app)

        val policeApp = rootView.requireViewOf<ConstraintLayout>(R.id.police_app)

        rootView.requireViewOf<CardView>(R.id.police_image_container)

        val privacyPolicyButton = rootView.requireViewOf<ConstraintLayout>(R.id.privacy_policy_button)

        rootView.requireViewOf<ImageButton>(R.id.privacy_policy_ib)

        val rateAppButton = rootView.requireViewOf<ConstraintLayout>(R.id.rate_app_button)

        rootView.requireViewOf<ImageButton>(R.id.rate_app_ib)

        rootView.requireViewOf<TextView>(R.id.selected_count)

        val shareAppButton = rootView.requireViewOf<ConstraintLayout>(R.id.share_app_button)

        rootView.requireViewOf<ImageButton>(R.id.share_app_ib)

        val sideNavBanner = rootView.requireViewOf<ImageView>(R.id.side_nav_banner)

        rootView.requireViewOf<TextView>(R.id.textView2)

        rootView.requireViewOf<TextView>(R.id.textView7)

        rootView.requireViewOf<TextView>(R.id.textView8)

        rootView.requireViewOf<TextView>(R.id.textview0)

        rootView.requireViewOf<TextView>(R.id.textview1)

        rootView.requireViewOf<TextView>(R.id.textview10)

        rootView.requireViewOf<TextView>(R.id.textview11)

        rootView.requireViewOf<TextView>(R.id.textview12)

        rootView.requireViewOf<TextView>(R.id.textview13)

        rootView.requireViewOf<TextView>(R.id.textview14)

        rootView.requireViewOf<TextView>(R.id.textview15)

        rootView.requireViewOf<TextView>(R.id.textview16)

        rootView.requireViewOf<TextView>(R.id.textview8)

        rootView.requireViewOf<TextView>(R.id.textview9)

        // The DrawerLayout fills both the root slot and the drawer slot.
        binding = MainNavBinding(
            drawer,
            dataTransferApp,
            drawer,
            gpsNavigationApp,
            loveFrameApp,
            manJacketApp,
            menSuitsApp,
            moreAppButton,
            pipCameraApp,
            policeApp,
            privacyPolicyButton,
            rateAppButton,
            shareAppButton,
            sideNavBanner
        )

        // The content is set only after every required view was found, so a missing view aborts
        // before anything is shown.
        setContentView(drawer)

        // Checking whether camera and storage permissions are already given
        val permissionCamera =
            (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA))

        val permission =
            (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // Add to list
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        // WRITE_EXTERNAL_STORAGE is added before CAMERA, so with both missing the request array is
        // [WRITE_EXTERNAL_STORAGE, CAMERA]; with both granted, no request is made.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        // Checking, given permissions are empty or not
        if (listPermissionsNeeded.isNotEmpty()) {
            // Request all missing permissions at once
            androidx.core.app.ActivityCompat.requestPermissions(
                this,
                listPermissionsNeeded.toTypedArray(),
                permissionRequestCode
            )
        }

        // Called after setContentView, so the inflated layout is in place when the lookup runs.
        navController = NavControllerLookup.findNavController(this)

        // The start destination of the graph is the only top-level destination
        val graph = navController.graph
        val topLevelDestinationIds = HashSet<Int>()
        // findStartDestination follows the start destinations of nested graphs down to a leaf, so
        // the id stored is that leaf's, not the graph's.
        topLevelDestinationIds.add(NavGraph.findStartDestination(graph).id)
        // The positional arguments fill the top-level set, the openable-layout slot and the
        // fallback up listener, which onSupportNavigateUp reads back.
        appBarConfiguration = AppBarConfiguration(topLevelDestinationIds, null, ModeTypeAdapter())

        // With no ad manager this check is true and the ?. load call does nothing, so adLoaded
        // stays false and every action runs at once.
        if ((application as PickCollageApp).appContainer.adManager?.interstitialAd == null) {
            (application as PickCollageApp).appContainer.adManager?.loadInterstitial(
                this@HomeMainNavActivity, HomeActivityBooleanCallback(this)
            )
        } else {
            // An interstitial already held means actions take the delayed path from the first one.
            adLoaded = true
        }

        // Glide.with(this) ties the image request to this activity's lifecycle.
        Glide.with(this).load(R.drawable.home_pic_collage).into(binding.sideNavBanner)

        binding.moreAppButton.setOnClickListener(
            PuzzleNavClickListener(
                this, 0
            )
        )

        binding.policeApp.setOnClickListener(
            PuzzleBackClickListener(
                this, 0
            )
        )

        binding.menSuitsApp.setOnClickListener(
            KeyCallbackClickListener(
                this
            )
        )

        binding.loveFrameApp.setOnClickListener(
            LovePhotoFramesClickListener(
                this
            )
        )


        binding.manJacketApp.setOnClickListener(
            JacketSuitsClickListener(
                this
            )
        )

        binding.pipCameraApp.setOnClickListener(
            PuzzleStickerClickListener(this, 0)
        )

        binding.gpsNavigationApp.setOnClickListener(
            PuzzleSaveClickListener(
                this, 0
            )
        )

        binding.dataTransferApp.setOnClickListener(
            AppListingClickListener(
                this
            )
        )

        binding.rateAppButton.setOnClickListener(
            DeveloperPageClickListener(
                this
            )
        )

        binding.shareAppButton.setOnClickListener(
            ActivityClickListener(
                this, 0
            )
        )

        binding.privacyPolicyButton.setOnClickListener(
            ActivityClickListener(
                this, 0
            )
        )
    }



    // Handles the actions posted on the event bus
    @org.greenrobot.eventbus.Subscribe
        fun onEvent(event: ImageSavedEvent) {

            // Actions without a branch are ignored.
            when (event.action) {

                "home_navigate" -> {
                }

                "editorcreation_fragment" -> {
                    // With an ad loaded, the navigation happens about 800 ms later, after the
                    // loading state appears; exceptions from navigate, such as a destination not
                    // reachable from the current one, are printed and swallowed.
                    runAfterAd {
                        try {
                            val args = bundleOf(
                                Pair("style", "SharedPrefHelper.getStyle()"),
                                Pair("title", "SharedPrefHelper.getStyle()"))

                            // New screens slide in from the right; the pop animations reverse the
                            // motion when going back.
                            navController.navigate(
                                R.id.navigation_my_art,
                                args,
                                NavOptions.Builder()
                                    .setEnterAnim(R.anim.slide_in_right)
                                    .setExitAnim(R.anim.slide_out_left)
                                    .setPopEnterAnim(R.anim.slide_in_left)
                                    .setPopExitAnim(R.anim.slide_out_right).build()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                "photo_editor" -> {
                    runAfterAd {
                        // Single pick with limit 1; the lambda runs inside launchAlbum before
                        // startActivity, so the picker starts with these callbacks set.
                        launchAlbum(
                            activity = this,
                            checked =  selectedImages,
                            limit = 1
                        ) {
                            AlbumActivity.sResult = CallbackAdapter(this)
                            AlbumActivity.sCancel = ToastStringCallback(this)
                        }
                    }
                }

                "long_image" -> {
                    runAfterAd {
                        // Up to 9 images, with the result going to LongImageLauncher.
                        launchAlbum(
                            activity = this,
                            checked =  selectedImages,
                            limit = 9
                        ) {
                            AlbumActivity.sResult = LongImageLauncher(this)
                            AlbumActivity.sCancel = ToastStringCallback(this)
                        }
                    }
                }

                "photo_to_video" -> {
                    runAfterAd {
                        // Pre-checks selectedVideos rather than selectedImages and allows up to 12
                        // items.
                        launchAlbum(
                            activity = this,
                            checked =  selectedVideos,
                            limit = 12
                        ) {
                            AlbumActivity.sResult = SelectedImagesCallback(this)
                            AlbumActivity.sCancel = StringLogCallback()
                        }
                    }
                }

                "scrap_book" -> {
                    runAfterAd {
                        // Up to 9 images; cancel goes to ToastCallback rather than the
                        // ToastStringCallback used by the single-pick actions.
                        launchAlbum(
                            activity = this,
                            checked =  selectedImages,
                            limit = 9
                        ) {
                            AlbumActivity.sResult = ScrapBookResultCallback(this)
                            AlbumActivity.sCancel = ToastCallback(this)
                        }
                    }
                }

                "body_shaper" -> {
                    runAfterAd {
                        launchAlbum(
                            activity = this,
                            checked =  selectedImages,
                            limit = 1
                        ) {
                            AlbumActivity.sResult = AlbumResultCallback(this)
                            AlbumActivity.sCancel = ToastStringCallback(this)
                        }
                    }
                }

                "collage_maker" -> {
                    runAfterAd {
                        launchAlbum(
                            activity = this,
                            checked =  selectedImages,
                            limit = 9
                        ) {
                            // Uses home.AlbumResultCallback, a different class from the imported
                            // app.picker AlbumResultCallback used for "body_shaper".
                            AlbumActivity.sResult = home.AlbumResultCallback(this)
                            AlbumActivity.sCancel = CrashReportCallback(this)
                        }
                    }
                }

                "inter_ads" -> {
                    // The action itself does nothing, so any effect comes from runAfterAd's ad
                    // path.
                    runAfterAd { }
                }

                "close_drawer" -> {
                    binding.drawer.closeDrawer(GravityCompat.START)
                }

                "open_drawer" -> {
                    binding.drawer.openDrawer(GravityCompat.START)
                }

                "up_navigation" -> {
                    // Goes through the same back handling, so on a screen other than my-art with
                    // the drawer closed this shows the exit dialog.
                    onBackPressed()
                }
            }
        }


        /**
         * Builds and starts the picker intent; installCallbacks runs before startActivity, so
         * AlbumActivity's static sResult and sCancel are set when it starts. These statics are
         * shared, so each launch replaces the callbacks of the one before.
         */
        private fun launchAlbum(
            activity: HomeMainNavActivity,
            checked: ArrayList<AlbumFile>?,
            limit: Int,
            installCallbacks: () -> Unit
        ) {
            // Default album widget; it is built but the custom widget below is the one passed on
            val defaultWidgetBuilder = Widget.newDarkBuilder(activity)
            defaultWidgetBuilder.statusBarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.albumColorPrimaryDark))
            defaultWidgetBuilder.toolBarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.albumColorPrimary))
            defaultWidgetBuilder.navigationBarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.albumColorPrimaryBlack))
            defaultWidgetBuilder.title(activity.getString(R.string.album_title))
            defaultWidgetBuilder.mediaItemCheckSelector(
                androidx.core.content.ContextCompat.getColor(activity, R.color.albumSelectorNormal),
                androidx.core.content.ContextCompat.getColor(activity, R.color.albumColorPrimary)
            )
            defaultWidgetBuilder.bucketItemCheckSelector(
                androidx.core.content.ContextCompat.getColor(activity, R.color.albumSelectorNormal),
                androidx.core.content.ContextCompat.getColor(activity, R.color.albumColorPrimary)
            )
            val defaultButtonStyleBuilder = Widget.ButtonStyle.newLightBuilder(activity)
            defaultButtonStyleBuilder.setButtonSelector(
                androidx.core.content.ContextCompat.getColor(activity, R.color.albumColorPrimary),
                androidx.core.content.ContextCompat.getColor(activity, R.color.albumColorPrimaryDark)
            )
            defaultWidgetBuilder.buttonStyle(defaultButtonStyleBuilder.build())
            defaultWidgetBuilder.build()

            // Build widget UI configuration
            val widgetBuilder = Widget.newDarkBuilder(activity)
            // A literal string rather than a resource, so this title is not localized.
            widgetBuilder.title("Select Image")
            widgetBuilder.toolBarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_color))
            widgetBuilder.statusBarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.primary_color))
            // The same color is given for both states of each check selector.
            widgetBuilder.mediaItemCheckSelector(
                androidx.core.content.ContextCompat.getColor(activity, R.color.primary_color),
                androidx.core.content.ContextCompat.getColor(activity, R.color.primary_color)
            )
            widgetBuilder.bucketItemCheckSelector(
                androidx.core.content.ContextCompat.getColor(activity, R.color.primary_color),
                androidx.core.content.ContextCompat.getColor(activity, R.color.primary_color)
            )
            val widgetConfig = widgetBuilder.build()

            installCallbacks()

            // Extras use AlbumActivity's input keys; a null checked list is stored as null.
            val intent = Intent(activity, AlbumActivity::class.java).apply {
                putExtra("KEY_INPUT_WIDGET", widgetConfig)
                putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", checked)
                putExtra("KEY_INPUT_FUNCTION", 0)
                putExtra("KEY_INPUT_CHOICE_MODE", 1)
                putExtra("KEY_INPUT_COLUMN_COUNT", 4)
                putExtra("KEY_INPUT_ALLOW_CAMERA", false)
                // Caps the selection at the caller's limit: 1, 9 or 12 depending on the action.
                putExtra("KEY_INPUT_LIMIT_COUNT", limit)
                putExtra("KEY_INPUT_FILTER_VISIBILITY", true)
            }

            activity.startActivity(intent)
        }

        override fun onCreateOptionsMenu(menu: Menu): Boolean {
            // Inflate the menu; this adds items to the action bar if it is present.
            menuInflater.inflate(R.menu.menu_main, menu)
            // Returning true shows the inflated menu.
            return true
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            // Handle action bar item clicks here.
            return when (item.itemId) {
                // The settings item is consumed with no further action; other items go to the
                // superclass.
                R.id.action_settings -> true
                else -> super.onOptionsItemSelected(item)
            }
        }


        override fun onStart() {
            super.onStart()
            // Registration comes before the post below; with the default posting thread mode,
            // onEvent runs synchronously inside post(), so the order matters.
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
            // A screen that sent the user home for one of the tools names its action; it runs once.
            intent.getStringExtra("action")?.let {
                // Removed before posting so a later onStart, such as after returning from the
                // picker, does not repeat the action.
                intent.removeExtra("action")
                org.greenrobot.eventbus.EventBus.getDefault().post(ImageSavedEvent(it))
            }
        }

        override fun onStop() {
            super.onStop()
            // Pairs with the register in onStart; events posted while stopped are not delivered
            // here, and keeping the pair balanced avoids registering the same subscriber twice,
            // which EventBus rejects.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }

        // With a loaded interstitial the action runs delayed behind a loading state, else at once
        fun runAfterAd(action: (adsShown: Boolean) -> Unit) {
            // Example: with adLoaded true, LoadingState shows and HomeTaskRunnable receives the
            // action on the main looper 800 ms later; with adLoaded false, action(false) runs
            // right away on the calling thread.
            if (adLoaded) {
                LoadingState.show(this@HomeMainNavActivity)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(HomeTaskRunnable(0, this, action), 800)
            } else {
                action(false)
            }
        }

        private fun <T : View> View.requireViewOf(@IdRes resId: Int): T {
            // findChildViewById searches the receiver's child views, not the receiver itself, so
            // the root's own id can't be required this way.
            val found: View? = androidx.viewbinding.ViewBindings.findChildViewById(this, resId)
            @Suppress("UNCHECKED_CAST")
            return found as T?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(resId)}")
        }

        companion object {
            const val NO_STATE = 0

            @JvmStatic
            fun extractPaths(arrayList: ArrayList<AlbumFile>): ArrayList<String> =
                ArrayList<String>().apply {
                    // Copies each file's path in list order; an empty list gives an empty result.
                    for (i in arrayList.indices) add(arrayList[i].path)
                }
        }
    }
