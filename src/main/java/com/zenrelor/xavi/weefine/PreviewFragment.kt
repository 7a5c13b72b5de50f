/*
 * Shows stored camera media as a four-column grid of thumbnails, in the reverse of the order the
 * database returns. Tapping a thumbnail opens the full preview at that item. A sticky, main-thread
 * EventBus subscription lets incoming EventMessage values move a highlighted selection in the
 * adapter, go back, or open the preview at the selection. Events are acted on only while this
 * fragment is the current destination and is resumed. Registration in onViewCreated is paired with
 * unregistration in onDestroyView.
 */
package com.zenrelor.xavi.weefine

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.kelin.photoselector.PhotoSelector
import com.kelin.photoselector.model.EventMessage
import com.kelin.photoselector.model.PhotoImpl
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.CameraMediaBean
import com.zenrelor.xavi.weefine.databinding.FragPreviewBinding
import com.zenrelor.xavi.weefine.utils.DBUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PreviewFragment : Fragment() {
  private var _fragPreview: FragPreviewBinding? = null
  /**
   * Throws if read before onCreateView has set the binding.
   */
  private val fragPreview get() = _fragPreview!!

  /**
   * Backing list that init fills and passes to the adapter through submitList.
   */
  private val mThumbViewInfoList = ArrayList<CameraMediaBean>()
  private lateinit var mGridLayoutManager: GridLayoutManager
  private lateinit var navController: NavController
  private val adapter by lazy { MyAdapter() }
  /**
   * Set to true in onResume and to false in onPause, so events arriving while the fragment is
   * paused are ignored.
   */
  private var isShow = true

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    _fragPreview = FragPreviewBinding.inflate(inflater, container, false)
    return fragPreview.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    navController = requireActivity().findNavController(R.id.fragment_container)

    // Because the subscription is sticky, the last posted EventMessage can be delivered during
    // this call, before init has run.
    EventBus.getDefault().register(this);
    init()

  }

  private fun init() {
    // The list outlives the view, so a recreated view starts it afresh.
    mThumbViewInfoList.clear()
    mThumbViewInfoList.addAll(DBUtils.getAllCameraMediaList())
    // Reverses the database order, so the last stored row is shown first.
    mThumbViewInfoList.reverse()
    mGridLayoutManager = GridLayoutManager(requireContext(), 4)

    fragPreview.recyclerView.run {
      layoutManager = mGridLayoutManager
      setHasFixedSize(true)
    }
    val spacingInPixels = resources.getDimensionPixelSize(R.dimen.spacing)
    val itemDecoration = GridSpacingItemDecoration(spacingInPixels)
    fragPreview.recyclerView.addItemDecoration(itemDecoration)

    adapter.submitList(mThumbViewInfoList)

    fragPreview.recyclerView.adapter = adapter
    // Every item is turned into a PhotoImpl, using videoUrl for videos, where the !! throws if it
    // is null. The clicked position i then picks the page the preview opens on.
    adapter.setOnItemClickListener { clickedAdapter, _, i ->
      val photosImpl = ArrayList<PhotoImpl>()
      clickedAdapter.items.forEach { it ->
        if (it.isVideo) {
          photosImpl.add(PhotoImpl(it.videoUrl!!))
        } else {
          photosImpl.add(PhotoImpl(it.url))
        }
      }



      PhotoSelector.openPicturePreviewPage(requireContext(), photosImpl, i)
    }
  }

  class GridSpacingItemDecoration(private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      // Each side gets the same offset, so neighbouring cells end up twice the spacing apart while
      // the outer edges get it once. For example, spacing 8 gives 16 between cells and 8 at the
      // border.
      outRect.left = spacing
      outRect.top = spacing
      outRect.right = spacing
      outRect.bottom = spacing
    }
  }

  override fun onPause() {
    super.onPause()
    isShow = false
  }

  override fun onResume() {
    super.onResume()
    isShow = true
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onResultData(data: EventMessage) {
    // The !! throws if the controller has no current destination.
    if (navController.currentDestination!!.id == R.id.preview_fragment && isShow) {
      Log.e("Test", "pre_data:$data")
      // A null type, or any key not listed here, does nothing; "key_a" also does nothing.
      data.type?.let {
        when (it) {
          "key_a" -> {}
          "key_b" -> {navController.popBackStack()}
          "key_c" -> adapter.up()
          "key_d" -> {
            adapter.ok()
            val photosImpl = ArrayList<PhotoImpl>()
            adapter.items.forEach { it ->
              if (it.isVideo) {
                photosImpl.add(PhotoImpl(it.videoUrl!!))
              } else {
                photosImpl.add(PhotoImpl(it.url))
              }
            }
            // Builds the same list as the click handler, but opens the preview at the highlighted
            // index instead of a clicked one.
            PhotoSelector.openPicturePreviewPage(requireContext(), photosImpl, adapter.chooseIndex)

          }
          "key_e" -> adapter.down()
        }
      }
    }

  }


  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
  }

  inner class MyAdapter : BaseQuickAdapter<CameraMediaBean, QuickViewHolder>() {
    /**
     * Position of the highlighted item. It starts at the first item.
     */
    var chooseIndex = 0


    fun up() {
      // up and down keep the index within 0 until items.size. With 5 items, down stops at 4; with
      // no items, down returns at once because 0 >= -1.
      if (chooseIndex == 0) return
      chooseIndex--
      notifyDataSetChanged()
      fragPreview.recyclerView.scrollToPosition(chooseIndex)
    }

    fun down() {
      if (chooseIndex >= items.size - 1) return
      chooseIndex++
      notifyDataSetChanged()
      fragPreview.recyclerView.scrollToPosition(chooseIndex)
    }

    fun ok() {

    }

    override fun onBindViewHolder(
      holder: QuickViewHolder,
      position: Int,
      item: CameraMediaBean?
    ) {
      val iv: ImageView = holder.getView(R.id.iv)
      val video: AppCompatImageView = holder.getView(R.id.ivKelinPhotoSelectorPlayVideo)
      // Shows the selection overlay only on the row at chooseIndex.
      if (chooseIndex == position)
        holder.getView<View>(R.id.view_is_choose).visibility = View.VISIBLE
      else
        holder.getView<View>(R.id.view_is_choose).visibility = View.GONE
      if (item!!.isVideo) {
        video.visibility = View.VISIBLE;
        // Loading through the application context ties the request to the app's lifetime rather
        // than the fragment's.
        Glide.with(App.instance.applicationContext)
          .load(item.videoImageUrl)
          .placeholder(R.mipmap.ic_iamge_zhanwei)
          .error(com.kelin.photoselector.R.drawable.kelin_photo_selector_img_load_error)
          .into(iv)
      } else {
        video.visibility = View.GONE
        Glide.with(App.instance.applicationContext)
          .load(item.url)
          .placeholder(R.mipmap.ic_iamge_zhanwei)
          .error(com.kelin.photoselector.R.drawable.kelin_photo_selector_img_load_error)
          .into(iv)
      }
    }

    override fun onCreateViewHolder(
      context: Context,
      parent: ViewGroup,
      viewType: Int
    ): QuickViewHolder {
      // Every row uses the same item layout; viewType is not consulted.
      return QuickViewHolder(R.layout.item_image, parent)
    }
  }
}
