/*
 * Shows a PDF bundled in the app's assets and returns to the previous screen when the back control
 * is tapped. The binding is created in onCreateView and then used in onViewCreated, where the
 * activity's navigation controller is also looked up.
 */
package com.zenrelor.xavi.weefine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.zenrelor.xavi.weefine.databinding.FragPdfBinding

class PdfFragment : Fragment() {

  private var _fragPdfBinding: FragPdfBinding? = null

  /**
   * Non-null view of the binding. It throws if read before onCreateView has set it.
   */
  private val fragPdfBinding get() = _fragPdfBinding!!
  private lateinit var navController: NavController

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _fragPdfBinding = FragPdfBinding.inflate(inflater, container, false)
    return fragPdfBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The controller comes from the activity's container view, so popping it leaves this
    // fragment's destination.
    navController = requireActivity().findNavController(R.id.fragment_container)

    fragPdfBinding.linBack.setOnClickListener {
      navController.popBackStack()
    }

    fragPdfBinding.pdfView.fromAsset("123.pdf").load()

  }

  override fun onDestroy() {
    super.onDestroy()

  }

}
