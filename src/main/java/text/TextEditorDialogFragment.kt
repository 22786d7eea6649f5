/*
 * Builds an input field and a Done button in code, all working on one AddTextProperties object.
 * The same object is filled with the typed text and passed on, so an edited sticker's properties
 * change in place. The dialog's cancel listener routes back presses and outside cancels to
 * onBackButton.
 */
package text

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment

/**
 * Asks for a text sticker's words. Done hands the text on to textEditorListener; backing out
 * tells it the editor was left. Opened with extra_input_text and extra_color_code, or with the
 * addTextProperties of a sticker being edited.
 */
class TextEditorDialogFragment : DialogFragment() {

    interface TextEditorListener {
        fun onBackButton()
        fun onDone(addTextProperties: AddTextProperties)
    }

    interface TextEditor {
        fun onDone(addTextProperties: AddTextProperties)
        fun onCancel()
    }

    var addTextProperties: AddTextProperties? = null
    var textEditorListener: TextEditorListener? = null
    var inputText: EditText? = null
    private var done = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without preset properties, missing arguments fall back to empty text and opaque white,
        // and the text size keeps AddTextProperties' default.
        val properties = addTextProperties ?: AddTextProperties(
            arguments?.getString("extra_input_text") ?: "",
            arguments?.getInt("extra_color_code", 0xFFFFFFFF.toInt()) ?: 0xFFFFFFFF.toInt(),
        )
        addTextProperties = properties
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        val input = EditText(requireContext())
        input.setText(properties.text)
        inputText = input
        val doneButton = Button(requireContext())
        doneButton.text = "Done"
        doneButton.setOnClickListener {
            properties.text = input.text.toString()
            done = true
            // dismiss does not fire the cancel listener, so Done never also calls onBackButton.
            dismiss()
            // An empty entry closes the editor without any callback.
            if (properties.text.isNotEmpty()) {
                textEditorListener?.onDone(properties)
            }
        }
        layout.addView(input)
        layout.addView(doneButton)
        return layout
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnCancelListener { textEditorListener?.onBackButton() }
        return dialog
    }
}
