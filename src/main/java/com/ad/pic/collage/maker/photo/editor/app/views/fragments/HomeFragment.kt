/*
 * Builds the home screen by inflating its layout, checking that every expected child view is
 * present, and wrapping the needed ones in a binding object. Android calls onCreateView first, so
 * the binding exists when onViewCreated reads it with non-null assertions. onViewCreated then
 * loads a native ad into its container if ads are still enabled, plays a scale-up animation on the
 * logo, and attaches one navigation listener to each entry button. onDestroyView clears the
 * binding, so the views are reachable only between view creation and view destruction.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.collage.EmptyAnimationListener
import application.PickCollageApp
import binding.FragmentHomeBinding
import callbacks.BodyShaperClickListener
import app.callbacks2.CollageMakerClickListener
import app.callbacks2.EditorNavigateClickListener
import app.callbacks2.HomeFragmentCallback
import app.callbacks2.HomeNavigateClickListener
import app.callbacks2.LongImageClickListener
import app.callbacks2.OpenDrawerClickListener
import app.callbacks2.PhotoEditorClickListener
import app.callbacks2.PhotoToVideoClickListener
import app.callbacks2.ScrapBookClickListener
import com.ad.pic.collage.maker.photo.editor.app.R
import com.airbnb.lottie.LottieAnimationView

class HomeFragment : Fragment() {
    /**
     * Holds the views only between onCreateView and onDestroyView; outside that window it is null,
     * and the non-null assertions in onViewCreated would throw.
     */
    var binding: FragmentHomeBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot set to false because the fragment manager attaches the
        // returned view to the container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        // Id of the view being looked up; reported when that view is missing from the layout
        var missingId = R.id.accessories_image_view1
        // Each lookup below returns from this labeled block as soon as a view is missing or null,
        // which falls through to the throw. On success, the return inside the inline lambda leaves
        // onCreateView directly with the root view.
        run bind@{
            val accessoriesImageView1 = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.ads_button
            val adsButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.ads_parent
            val adsParent = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@bind
            missingId = R.id.animationView
            val animationView = ViewBindings.findChildViewById<View>(view, missingId) as LottieAnimationView? ?: return@bind
            missingId = R.id.body_shaper_button
            val bodyShaperButton = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.button_first
            val buttonFirst = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@bind
            missingId = R.id.collage_iv
            val collageIv = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.collage_maker_button
            val collageMakerButton = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.collage_text
            val collageText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.drawer_btn
            val drawerBtn = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.guideline4
            val guideline4 = ViewBindings.findChildViewById<View>(view, missingId) as Guideline? ?: return@bind
            missingId = R.id.image_to_video
            val imageToVideo = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.linearLayout1
            val linearLayout1 = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.linearLayout3
            val linearLayout3 = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.long_image
            val longImage = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.main_logo
            val mainLogo = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.men_styles_image_view1
            val menStylesImageView1 = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.photo_editor_button
            val photoEditorButton = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.photo_editor_iv
            val photoEditorIv = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.photo_editor_tv
            val photoEditorTv = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.scrap_book
            val scrapBook = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.scrapbook_iv
            val scrapbookIv = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.scrapbook_tv
            val scrapbookTv = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.suits_image_view1
            val suitsImageView1 = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.textView3
            val textView3 = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.textView4
            val textView4 = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.textView5
            val textView5 = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.topBar
            val topBar = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind

            // The layout's root must be a ConstraintLayout; any other root type makes this cast
            // throw a ClassCastException.
            val root = view as ConstraintLayout
            // Only the root and eleven of the looked-up views go into the binding; the remaining
            // lookups serve only to require that those views exist.
            binding = FragmentHomeBinding(
                root,
                adsButton,
                adsParent,
                bodyShaperButton,
                buttonFirst,
                collageMakerButton,
                drawerBtn,
                imageToVideo,
                longImage,
                mainLogo,
                photoEditorButton,
                scrapBook
            )

            return root
        }
        // Reached only when a lookup failed. missingId still holds the id that was being looked up
        // at that moment, so the message names exactly that view's resource entry.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here keeps the fragment from holding destroyed views while it
        // stays alive in the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The native ad request runs only while the ad configuration reports ads as not removed.
        // The ad is placed into adsParent under the "native_big_CTA" key, and a callback that
        // holds this fragment receives the result.
        if (!(requireActivity().application as PickCollageApp).getAppContainer().getAdConfig()
                .isAdsRemoved(false)
        ) {
            (requireActivity().application as PickCollageApp).getAppContainer().getAdManager()
                .loadNativeAd(requireActivity(), (requireActivity().application as PickCollageApp).getAppContainer()
                    .getAdConfig().isAdsRemoved(false), "native_big_CTA", binding!!.adsParent, true, HomeFragmentCallback(this)

                )
        }

        // Loaded with the application context rather than the activity, because the animation
        // resource does not depend on the activity's theme.
        val animation =
            AnimationUtils.loadAnimation(requireActivity().application, R.anim.scale_up)
        // The listener has to be set before startAnimation so that it receives the start event.
        animation.setAnimationListener(EmptyAnimationListener())
        binding!!.mainLogo.startAnimation(animation)


        // Every click listener is assigned here rather than in onCreateView, because by this point
        // the binding is known to be set.
        binding!!.buttonFirst.setOnClickListener(HomeNavigateClickListener())

        binding!!.adsButton.setOnClickListener(EditorNavigateClickListener())

        binding!!.imageToVideo.setOnClickListener(PhotoToVideoClickListener())

        binding!!.drawerBtn.setOnClickListener(OpenDrawerClickListener())
        binding!!.collageMakerButton.setOnClickListener(CollageMakerClickListener())
        // Unlike most of the other listeners, this one receives the fragment, so it can use the
        // fragment's context or navigation when it handles the click.
        binding!!.scrapBook.setOnClickListener(ScrapBookClickListener(this))

        // Like the scrapbook listener, this one also receives the fragment.
        binding!!.photoEditorButton.setOnClickListener(PhotoEditorClickListener(this))

        binding!!.longImage.setOnClickListener(LongImageClickListener())
        binding!!.imageToVideo.setOnClickListener(PhotoToVideoClickListener())
        // Setting a listener on a view replaces any listener set on it earlier, so each view ends
        // up with only the last listener assigned to it.
        binding!!.bodyShaperButton.setOnClickListener(BodyShaperClickListener())
    }
    companion object {
        const val DEFAULT_INDEX = 0

    }

}
