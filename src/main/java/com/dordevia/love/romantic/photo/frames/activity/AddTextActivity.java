/*
 * Builds one styled text for an editor. Each control updates the preview at once: typing goes
 * through the text watcher, colours through the pickers, size and shadow through updatePreview,
 * and fonts through setFont. Colours and the font name are kept in fields, while size and shadow
 * are read back from the bars. The result is therefore taken from the same sources the preview
 * shows.
 */
package com.dordevia.love.romantic.photo.frames.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.databinding.ActivityAddTextBinding;
import com.dordevia.love.romantic.photo.frames.model.TextModel;

/**
 * Makes a styled text: what is typed shows in the preview with the chosen colour, size, shadow and
 * font. Done hands it back to the editor as a TextModel with result code 200; back, or Done with
 * nothing typed, hands back nothing.
 */
public class AddTextActivity extends AppCompatActivity {
    /** The smallest text size, in sp; the size bar adds to it. */
    private static final int MIN_TEXT_SIZE = 10;

    ActivityAddTextBinding binding;
    /**
     * Both colours stay black until a picker reports a change, and Done sends these stored values
     * rather than reading the pickers.
     */
    private int textColor = Color.BLACK;
    private int shadowColor = Color.BLACK;
    /**
     * Label of the checked font button, set in onCreate before Done can be pressed.
     */
    private String font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_text);
        binding.etEnterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tvPreview.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.pickerTextColor.setOnColorChangeListener(color -> {
            textColor = color;
            binding.tvPreview.setTextColor(color);
        });
        binding.pickerShadowColor.setOnColorChangeListener(color -> {
            shadowColor = color;
            updatePreview();
        });
        // One listener serves both bars because updatePreview reads both. For example, size
        // progress 14 and shadow progress 3 give 24 sp text with its shadow moved 3 px right and 3
        // px down.
        SeekBar.OnSeekBarChangeListener sizeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.textSizeSeekbar.setOnSeekBarChangeListener(sizeListener);
        binding.shadowSeekbar.setOnSeekBarChangeListener(sizeListener);
        // Only the panel of the checked tab shows; any other id hides both panels.
        binding.btnGroup.setOnCheckedChangeListener((group, checkedId) -> {
            binding.colorCcInner.setVisibility(checkedId == R.id.color ? View.VISIBLE : View.GONE);
            binding.fontsCcInner.setVisibility(checkedId == R.id.fonts ? View.VISIBLE : View.GONE);
        });
        // Each font button's label is the name of its file under assets/fonts/.
        binding.btnGroupFont.setOnCheckedChangeListener((group, checkedId) -> setFont(group.findViewById(checkedId)));
        // The first font is applied by hand because the checked-change listener fires only on
        // later changes, so a font button must be checked in the layout.
        setFont(binding.btnGroupFont.findViewById(binding.btnGroupFont.getCheckedRadioButtonId()));
        // The bars' listeners fire only when a bar moves, so the starting size and shadow are
        // drawn here.
        updatePreview();
        // Finishing with no result set leaves the editor with RESULT_CANCELED and no text.
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivDone.setOnClickListener(v -> {
            // Because of trimming, text made only of spaces counts as empty and returns nothing,
            // as back does.
            String text = binding.etEnterText.getText().toString().trim();
            if (!text.isEmpty()) {
                TextModel textModel = new TextModel(text, textColor, textSize(), font, binding.shadowSeekbar.getProgress(), shadowColor);
                // The editor must read the extra under this same string resource key and accept
                // code 200.
                setResult(200, new Intent().putExtra(getString(R.string.text_view_model), textModel));
            }
            finish();
        });
    }

    private int textSize() {
        // Bar progress 0 gives the 10 sp minimum, and progress 20 gives 30 sp.
        return MIN_TEXT_SIZE + binding.textSizeSeekbar.getProgress();
    }

    private void setFont(RadioButton fontButton) {
        font = fontButton.getText().toString();
        // The font file must be at fonts/<label>.ttf in the assets, matching the button text
        // exactly.
        binding.tvPreview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + font + ".ttf"));
    }

    /** Size and shadow as the editors draw them. */
    private void updatePreview() {
        binding.tvPreview.setTextSize(textSize());
        int shadowSize = binding.shadowSeekbar.getProgress();
        // The blur radius stays fixed at 1.75. The bar sets both offsets to the same value, so
        // progress 0 puts the shadow straight behind the letters.
        binding.tvPreview.setShadowLayer(1.75f, shadowSize, shadowSize, shadowColor);
    }
}
