/*
 * Lets the user pick up to a fixed number of photos from the device's image store, grouped by
 * album. loadAlbums reads MediaStore rows into the albums list, whose last entry holds one grid
 * item per album. setupGrid shows that entry, and a tap on an album swaps the adapter to that
 * album's images. Each tap in an image grid appends the id and orientation to parallel lists, adds
 * a rotated thumbnail to the selected strip and raises the item's count. onResume rebuilds
 * everything from the store and reapplies counts from the saved ids, so the selection survives a
 * reload, and onViewCreated relies on the binding that onCreateView sets.
 */
package com.ad.pic.collage.maker.photo.editor.app

import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.listeners.ValueCallback
import binding.ImageSelectBinding
import app.clicks.MultiClickListener
import clicks.ScrollRunnable
import app.collage.ThumbnailUtil
import app.creation.ImageGridAdapter
import model.AlbumEntry
import model.GridItem

/**
 * Acts as the click listener for its own grid, so one onItemClick handles both the album list and
 * an album's images, told apart by showingAlbums.
 */
class ImageSelectFragment : Fragment(), AdapterView.OnItemClickListener {
    private val tag = "GalleryActivity"
    var gridView: GridView? = null
    var albumTitleView: TextView? = null
    /**
     * Index into albums of the album whose images are on screen; onResume reads it only while
     * showingAlbums is false.
     */
    var selectedAlbumPosition = 0
    /**
     * Cap on the selected strip's child count, also formatted into the max-images label and the
     * limit toast.
     */
    var maxSelectable = 9
    /**
     * Holds the real albums in cursor order; after loadAlbums it also holds one extra entry whose
     * gridItems list the albums.
     */
    var albums: ArrayList<AlbumEntry>? = ArrayList()
    /**
     * True while the grid lists albums and false once an album is opened; it starts true to match
     * what setupGrid shows.
     */
    var showingAlbums = true
    var slideInAnimation: Animation? = null
    var clickListener = MultiClickListener(0, this)
    /**
     * Kept in step with selectedOrientations, so entry i of each describes the same tap; the same
     * id can appear more than once.
     */
    var selectedImageIds = ArrayList<Long>()
    var selectedOrientations = ArrayList<Int>()
    var imageAdapter: ImageGridAdapter? = null
    var selectedCountView: TextView? = null
    var removeAllView: TextView? = null
    var maxImagesView: TextView? = null
    var gridState: Parcelable? = null
    var selectedContainer: LinearLayout? = null
    var binding: ImageSelectBinding? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Told of the outcome of a choice made on screen.
     */
    interface CallBack : ValueCallback

    /**
     * Searches the real albums in order and returns the first album and image index pair whose
     * grid item has the given id, as x and y of a Point, or null if none matches.
     */
    fun findImagePosition(imageId: Long): Point? {
        // The last entry lists the albums themselves, so it is skipped.
        for (albumIndex in 0 until albums!!.size - 1) {
            for (imageIndex in albums!![albumIndex].gridItems.indices) {
                if (albums!![albumIndex].gridItems[imageIndex].id == imageId) {
                    return Point(albumIndex, imageIndex)
                }
            }
        }
        return null
    }

    /**
     * Makes one grid item per image in imageIdLists order, so a grid position equals the index
     * into imageIdLists and orientationLists; both text fields are left empty.
     */
    fun buildGridItems(albumIndex: Int): ArrayList<GridItem> {
        val gridItems = ArrayList<GridItem>()
        for (imageIndex in albums!![albumIndex].imageIdLists.indices) {
            gridItems.add(
                GridItem(
                    requireActivity(), "", "",
                    albums!![albumIndex].imageIdLists[imageIndex],
                    albums!![albumIndex].orientationLists[imageIndex]
                )
            )
        }
        return gridItems
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Replaces albums with a fresh list built from the image store, so each call discards the
     * earlier GridItem objects and their selected counts.
     */
    fun loadAlbums() {
        albums = ArrayList()
        // Bucket ids in first-seen order; index i here is the index of the matching album in
        // albums.
        val bucketIdList = ArrayList<Int?>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.ORIENTATION
        )
        // Rows come newest-modified first, so the first row seen for each bucket is its most
        // recent image.
        val cursor = requireContext().contentResolver.query(
            Media.EXTERNAL_CONTENT_URI,
            projection, null, null, Media.DATE_MODIFIED + " DESC"
        )

        if (cursor != null && cursor.moveToFirst()) {
            val bucketDisplayNameColumn = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME)
            val bucketIdColumn = cursor.getColumnIndex(Media.BUCKET_ID)
            val idColumn = cursor.getColumnIndex(Media._ID)
            val orientationColumn = cursor.getColumnIndex(Media.ORIENTATION)

            // Groups rows by bucket. For rows in buckets A, B, A this gives two albums, A with two
            // image ids and B with one, and bucketIdList [A, B].
            do {
                val album = AlbumEntry()
                album.id = cursor.getInt(bucketIdColumn)

                if (bucketIdList.contains(album.id)) {
                    albums!![bucketIdList.indexOf(album.id)].imageIdLists.add(
                        cursor.getLong(idColumn)
                    )
                    albums!![bucketIdList.indexOf(album.id)].orientationLists.add(
                        cursor.getInt(
                            orientationColumn
                        )
                    )
                } else {
                    // A new bucket takes its name and cover from this newest row, and its first
                    // orientation comes from the same row; the album item reads that orientation
                    // at DEFAULT_INDEX.
                    bucketIdList.add(album.id)
                    album.bucketName = cursor.getString(bucketDisplayNameColumn)
                    album.coverId = cursor.getLong(idColumn)
                    album.imageIdLists.add(cursor.getLong(idColumn))
                    albums!!.add(album)
                    albums!![bucketIdList.indexOf(album.id)].orientationLists.add(
                        cursor.getInt(
                            orientationColumn
                        )
                    )
                }
            } while (cursor.moveToNext())

            // Album items follow albums order, so position i in the album grid maps to albums[i];
            // the second text is the image count as a string, such as "2".
            val albumItems = ArrayList<GridItem>()
            for (albumIndex in albums!!.indices) {
                albumItems.add(
                    GridItem(
                        requireActivity(),
                        albums!![albumIndex].bucketName,
                        "" + albums!![albumIndex].imageIdLists.size,
                        albums!![albumIndex].coverId,
                        albums!![albumIndex].orientationLists[DEFAULT_INDEX]
                    )
                )
            }
            // An extra entry at the end holds one grid item per album.
            albums!!.add(AlbumEntry())
            albums!![albums!!.size - 1].gridItems = albumItems
            // Runs after the extra entry is appended, so size - 1 stops just before it and only
            // real albums get image items.
            for (albumIndex in 0 until albums!!.size - 1) {
                albums!![albumIndex].gridItems = buildGridItems(albumIndex)
            }
        } else {
            // When the query returns null or no rows, albums is still empty here, so only the
            // extra entry is added, with an empty item list.
            val albumItems = ArrayList<GridItem>()
            for (albumIndex in albums!!.indices) {
                albumItems.add(
                    GridItem(
                        requireActivity(),
                        albums!![albumIndex].bucketName,
                        "" + albums!![albumIndex].imageIdLists.size,
                        albums!![albumIndex].coverId,
                        albums!![albumIndex].orientationLists[DEFAULT_INDEX]
                    )
                )
            }
            albums!!.add(AlbumEntry())
            albums!![albums!!.size - 1].gridItems = albumItems
            for (albumIndex in 0 until albums!!.size - 1) {
                albums!![albumIndex].gridItems = buildGridItems(albumIndex)
            }
        }
        cursor?.close()
    }

    /**
     * Needs the fragment's view, so it can run only after onCreateView; it always starts on the
     * album list held by the last albums entry.
     */
    fun setupGrid() {
        gridView = requireView().findViewById(R.id.gridView)
        imageAdapter = ImageGridAdapter(context, albums!![albums!!.size - 1].gridItems)
        gridView!!.adapter = imageAdapter
        gridView!!.onItemClickListener = this
    }

    /**
     * Loads and shows the albums once the view exists; onResume repeats both steps.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadAlbums()
        setupGrid()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is looked up in turn. The first one found missing is recorded as
        // missingId and reported, and the view is returned only when all of them exist.
        val view = inflater.inflate(R.layout.image_select_fragment, container, false)
        val missingId: Int
        val deleteAll= view.findViewById<TextView?>(R.id.delete_all)
        if (deleteAll != null) {
            val footer = view.findViewById<LinearLayout?>(R.id.footer)
            if (footer != null) {
                val galleryNext = view.findViewById<TextView?>(R.id.gallery_next)
                if (galleryNext != null) {
                    val galleryRemoveAll = view.findViewById<TextView?>(R.id.gallery_remove_all)
                    if (galleryRemoveAll != null) {
                        val galleryToolNext = view.findViewById<RelativeLayout?>(R.id.gallery_tool_next)
                        if (galleryToolNext != null) {
                            val gridView = view.findViewById<GridView?>(R.id.gridView)
                            if (gridView != null) {
                                val imageBack = view.findViewById<ImageView?>(R.id.imageBack)
                                if (imageBack != null) {
                                    val linearAds = view.findViewById<LinearLayout?>(R.id.linearAds)
                                    if (linearAds != null) {
                                        val maxImages = view.findViewById<TextView?>(R.id.max_images)
                                        if (maxImages != null) {
                                            val selectedImageLinear = view.findViewById<LinearLayout?>(R.id.selected_image_linear)
                                            if (selectedImageLinear != null) {
                                                val textViewHeader = view.findViewById<TextView?>(R.id.textView_header)
                                                if (textViewHeader != null) {
                                                    // Some checked views, such as the footer and
                                                    // gridView, are only required to exist and are not
                                                    // passed to the binding.
                                                    binding = ImageSelectBinding(
                                                        view as LinearLayout,
                                                        deleteAll,
                                                        galleryNext,
                                                        galleryRemoveAll,
                                                        imageBack,
                                                        maxImages,
                                                        selectedImageLinear,
                                                        textViewHeader)
                                                    return view
                                                } else {
                                                    missingId = R.id.textView_header
                                                }
                                            } else {
                                                missingId = R.id.selected_image_linear
                                            }
                                        } else {
                                            missingId = R.id.max_images
                                        }
                                    } else {
                                        missingId = R.id.linearAds
                                    }
                                } else {
                                    missingId = R.id.imageBack
                                }
                            } else {
                                missingId = R.id.gridView
                            }
                        } else {
                            missingId = R.id.gallery_tool_next
                        }
                    } else {
                        missingId = R.id.gallery_remove_all
                    }
                } else {
                    missingId = R.id.gallery_next
                }
            } else {
                missingId = R.id.footer
            }
        } else {
            missingId = R.id.delete_all
        }
        // The message carries the resource name of the first missing id, looked up through the
        // inflated view's resources.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, onViewCreated must run again before the binding is read.
        binding = null
    }

    /**
     * Rebuilds the grid from the store on every resume, so added or removed photos appear, then
     * restores selection counts and the open album.
     */
    override fun onResume() {
        super.onResume()
        if (gridView != null) {
            try {
                // The grid state is captured before loadAlbums and setupGrid replace the adapter;
                // any failure is printed and ignored.
                gridState = gridView!!.onSaveInstanceState()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadAlbums()
        // Counts go onto the freshly built items. An id selected twice raises its item's count
        // twice, and ids no longer in the store are skipped.
        if (selectedImageIds.isNotEmpty()) {
            for (index in selectedImageIds.indices) {
                val entry = findImagePosition(selectedImageIds[index])
                if (entry != null) {
                    albums!![entry.x].gridItems[entry.y].selectedCount++
                }
            }
        }
        setupGrid()
        // setupGrid reset the adapter to the album list, so an opened album is put back only when
        // its index still fits the new list.
        if (!showingAlbums && albums != null && 0 <= selectedAlbumPosition && selectedAlbumPosition < albums!!.size) {
            imageAdapter!!.items = albums!![selectedAlbumPosition].gridItems
            // post queues the runnable on the grid's UI thread, so it runs after the current work
            // once the new items are in place.
            gridView?.post(ScrollRunnable(0, this))
        }
        imageAdapter!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedContainer = binding!!.selectedContainer
        albumTitleView = binding!!.albumTitle
        binding!!.imageBack.setOnClickListener(clickListener)
        maxImagesView = binding!!.maxImages
        binding!!.galleryNext.setOnClickListener(clickListener)
        // Fills the label's format string with maxSelectable, which is 9 by default.
        maxImagesView!!.text = String.format(
            getString(R.string.gallery_lib_max),
            maxSelectable
        )
        selectedCountView = binding!!.selectedCount
        removeAllView = binding!!.removeAll
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
        selectedCountView!!.setOnClickListener(clickListener)
        removeAllView!!.setOnClickListener(clickListener)
        // Shows the strip's child count, which is 0 on a fresh view.
        selectedCountView!!.text = "(" + selectedContainer!!.childCount + ")"
    }

    /**
     * Needs at least one selected image; otherwise it shows a centred toast formatted with 1 and
     * returns.
     */
    fun proceedToNext() {
        val size = selectedImageIds.size
        if (size <= 0) {
            Toast.makeText(
                context,
                String.format(
                    getString(R.string.gallery_select),
                    1
                ),
                1
            ).apply {
                setGravity(Gravity.CENTER, xOffset / 2, yOffset / 2)
            }.show()
            return
        }
        // Copies the parallel lists into arrays of the same size, so selectedOrientations must
        // hold at least as many entries as selectedImageIds.
        val uris = LongArray(size)
        for (index in uris.indices) {
            uris[index] = selectedImageIds[index]
        }

        val orientations = IntArray(size)
        for (index in orientations.indices) {
            orientations[index] = selectedOrientations[index]
        }
        // The fragment removes itself with commitAllowingStateLoss, which allows the commit even
        // after the activity has saved its state; errors are printed.
        try {
            val fm: FragmentManager = requireActivity().supportFragmentManager
            fm.beginTransaction().apply {
                remove(this@ImageSelectFragment)
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * arg1 is the tapped cell, whose selected-count text is updated in place.
     */
    override fun onItemClick(arg0: AdapterView<*>?, arg1: View, position: Int, arg3: Long) {
        if (showingAlbums) {
            // The album state set here is what onResume uses to reopen the same album after a reload.
            gridView!!.numColumns = 3
            imageAdapter!!.items = albums!![position].gridItems
            imageAdapter!!.notifyDataSetChanged()
            gridView!!.smoothScrollToPosition(0)
            showingAlbums = false
            selectedAlbumPosition = position
            albumTitleView!!.text = albums!![position].bucketName
            return
        }

        // The limit counts the thumbnails in the strip rather than the id list. With maxSelectable
        // 9 and nine thumbnails, a tenth tap only shows the toast, whose duration 1 is
        // Toast.LENGTH_LONG.
        if (selectedContainer!!.childCount >= maxSelectable) {
            Toast.makeText(
                context,
                String.format(
                    getString(R.string.gallery_no_more),
                    maxSelectable
                ),
                1
            ).apply {
                setGravity(Gravity.CENTER, xOffset / 2, yOffset / 2)
            }.show()
            return
        }

        // The inflated footer item becomes the thumbnail added to the strip, and its delete icon
        // uses the shared click listener.
        val inflater = LayoutInflater.from(context)
            .inflate(R.layout.footer_item, null, false)
        inflater.findViewById<View>(R.id.imageView_delete)
            .setOnClickListener(clickListener)
        val imageView = inflater.findViewById<View>(R.id.imageView) as ImageView
        // Both index checks guard against a stale album index or a position past the album's
        // images; if either fails, nothing is selected.
        if (selectedAlbumPosition >= 0 && selectedAlbumPosition < albums!!.size) {
            if (position >= 0 && position < albums!![selectedAlbumPosition].imageIdLists.size) {
                val imageId = albums!![selectedAlbumPosition].imageIdLists[position]
                // The id and its orientation are appended together to keep the two lists parallel.
                selectedImageIds.add(imageId)
                selectedOrientations.add(
                    albums!![selectedAlbumPosition].orientationLists[position]
                )
                val thumbnail = ThumbnailUtil.getRotatedThumbnail(
                    requireActivity(), imageId,
                    albums!![selectedAlbumPosition].orientationLists[position]
                )
                imageView.setImageBitmap(thumbnail)
                selectedContainer!!.addView(inflater)
                selectedCountView!!.text = "(" + selectedContainer!!.childCount + ")"
                // The adapter holds the open album's items from buildGridItems, so position
                // matches imageIdLists; tapping one photo twice gives a count of 2 and two
                // thumbnails.
                val gridItem = imageAdapter!!.items[position]
                gridItem.selectedCount++
                val countView = arg1.findViewById<View>(R.id.textViewSelectedItemCount) as TextView
                countView.text = "" + imageAdapter!!.items[position].selectedCount
                // The count label becomes visible on the first selection of a cell.
                if (countView.visibility == View.INVISIBLE) {
                    countView.visibility = View.VISIBLE
                }
            }
        }
    }
}
