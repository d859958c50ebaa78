/*
 * Shows a read-only screen of Urdu text in one of two modes: a long dedication and introduction
 * when the launching intent carries an "authorIntro" extra, otherwise a general app introduction.
 * onCreate does all the work in a fixed order. It applies the theme, inflates the layout, installs
 * the toolbar as the action bar, picks the text and title from the intent, and then styles the
 * text view from the stored Urdu font preferences. The toolbar's up arrow closes the screen.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.Util;

/**
 * Holds no state beyond the context alias, so everything it shows is rebuilt on each onCreate from
 * the intent and the current preferences.
 */
public class AboutActivity extends AppCompatActivity {
	/**
	 * Alias for the activity itself, passed wherever the helpers need a Context; it lives exactly
	 * as long as the activity.
	 */
	private final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so whatever it sets on the context and window is already in
		// place when the layout inflates.
		Util.setupTheme(context, getWindow(), false);
		setContentView(R.layout.activity_about);
		Toolbar toolbar = findViewById(R.id.tool_bar);
		// The toolbar from the layout becomes the support action bar, which makes the null-checked
		// getSupportActionBar below return it so the up arrow and title can be set.
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Turns on the home-as-up arrow, whose clicks arrive in onOptionsItemSelected as
			// android.R.id.home.
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}
		// Only the presence of the key matters. An intent carrying "authorIntro" with any value,
		// even false or null, still selects the dedication text.
		boolean flagTafseerIntro = getIntent().hasExtra("authorIntro");

		TextView tv = findViewById(R.id.about_text);
		// The font comes from the Urdu font setting, so the same view renders both texts with the
		// user's chosen typeface.
		tv.setTypeface(Settings.UrduFont.getSelectedFont(context));
		// The stored size is truncated to an int, and setTextSize(float) reads it as scaled
		// pixels. A stored 18.7, for example, is shown at 18sp.
		tv.setTextSize(PreferenceUtil.getUrduTextFontSize(context).intValue());

		// Both branches set the text and the action bar title together, so the title always
		// matches the text shown.
		if (flagTafseerIntro) {
			tv.setText(" اھداء وانتساب \n" +
					"اس وحدہ لاشریک سبحانہ و تعالیٰ کے حضور اور اسی کے نام \n" +
					" ۔ جس کا میں بندہ ہوں اور جس کے فضل و کرم اور رحمت و عنایت میں میرے جسم و جاں کا رواں رواں ڈوبا ہوا ہے اور جس کا شکریہ ادا کرنا میرے بس میں نہیں ۔ اور جس سبحانہ و تعالیٰ کی توفیق و عنایت سے اس کی کتاب حکیم کے ترجمہ و تفسیر کی یہ خدمت اور عظیم الشان سعادت نصیب ہوئی ہے ۔ فَالحَمدُ لَہ قَبلَ کُلّ\u0658ِ شَی\u06e1ءٍ وَّ بَعدَ کُلِّ شَی\u06e1ءٍ \n" +
					"ورنہ \u0602\n" +
					" کہاں میں اور کہاں یہ نکہت گل نسیم سحر یہ تیری مہربانی ہے \n" +
					" ۔ پس اسی کے حضور دست بدعا اور سراپا عرض و التجا ہوں کہ وہ محض اپنی شان کریمی سے اس بندہ ناچیز کی اس طالب علمانہ کوشش کو شرف قبولیت سے نواز کر اسے نفع عام اور راقم آثم کیلئے دارین کی سعادت و سر خروئی کا ذریعہ بنا دے ۔ وَ مَا ذَالِکَ عَلَیہِ بِعَزِیز ، وَ ھُوَ عَلیٰ کُلِّ شَیءٍ قدیر ، وَ لَا حَدّ لِجُودِہ\u0656 وَ کَرَمِہ\u0656 وَ ھُوَ بِالاِحسَانِ جَدِیر نیز یہ کہ اس کار عظیم کے دوران جو بھی کوئی تقصیر و کوتاہی راقم آثم سے سرزد ہوئی ہو ۔ خواہ اس کا تعلق نیت و ارادہ سے ہو یا عمل و اداء سے اس کو اپنی رحمت و عنایت سے معاف فرما دے کہ وہ غفور بھی ہے ، اور رحیم بھی ، تَبَارَکَ وَ تَعَالیٰ\n" +
					" ۔ اور اس کو اپنی بارگاہ اقدس و اعلیٰ میں قبول فرما کر اسے راقم آثم کیلئے ، راقم کے والدین مرحومین ، اور دوسرے اعزہ و اقارب کے لئے ، راقم کی بیوی اور بچوں کے لئے ، بہنوں اور بھائیوں اور دوسرے تمام رشتہ داروں کیلئے ، خیر و برکت اور دارین کی سعادت و سرخروئی کا ذریعہ ، اور ابدالاباد تک باقی رہنے والا صدقہ جاریہ بنا دے ، آمین ثم آمین ۔\n" +
					" ۔ نیز اس کو راقم کے اساتذہ و مشائخ ، اہل مسلک اور جملہ اہل حق اور اہل ایمان کیلئے رحمتوں برکتوں اور دارین کی فوز و فلاح اور سعادت و کامرانی کا ذریعہ ، اور اس سے حق اور جملہ اہل حق کا بول بالا ہو ۔ اور ان کے مقابلے میں اہل کفر و باطل میں سے جن کے نصیب میں ہدایت ہو ان کو ہدایت و رحمت کے نور سے نواز نے کا ذریعہ بنا دے اور جن کے نصیب میں یہ نور ملنا مقدر نہ ہو ان کو خائب و خاسر اور ناکام و نامراد کر دے ۔ آمین ثم امین یا رب العالمین ، انہ سبحانہ و تعالیٰ سمیع قریب ، و بالاجابۃ جدیر ، و علی کل شیء قدیر و ھو عند ظن عبدہ بہ جل و علا و ھو ارحم بعبادہ منھم لانفسھم لیس کمثلہ شیء و ھو السمیع البصیر \n" +
					"و انا عبدہ العاصی ولرحمتہ الرجی محمد اسحاق خان عفا اللہ عنہ و عافاہ و جعل عقباہ خیرا من اُولٰہ احد طلبۃ العلم المقیم بدبی ( السطوۃ) الامارات العربیۃ المتحدہ ١٢ صفر ١٤١٧ ھ الموافق ٢٧ یونیو ١٩٩٢ ء یوم الخمیس \n" +
					" بسم اللہ الرحمن الرحیم \n" +
					"الحمد للہ رب العالمین \n" +
					"والصلوٰۃ والسلام علی اشرف الانبیاء و سید المرسلین ، نبینا محمد و علیٰ الٰہ و صحبہ اجمعین ، ومن اھتدی بھدیہ ، و دعا بدعوتہ الی یوم الدین ۔ و بعد \n" +
					" ۔ یہ بندہ ناچیز محمد اسحاق خان ولد حامد رشید ، ولد فاروق جمیل علیہم شآبیب الرحمۃ والغفران ۔ جو کہ آزاد کشمیر ، پاکستان کے ایک پسماندہ اور دور افتادہ مگر مردم خیزی میں امتیازی مقام اور خاص شہرت رکھنے والے ( منگ ) کا رہنے والا ہے ۔ برادران اسلام کی خدمت میں عرض پرداز پے کہ قرآن حکیم کے ترجمہ و تفسیر کے جس عظیم الشان اور جلیل القدر کام کا آغاز ایک عرصہ قبل کیا تھا وہ ربع صدی سے بھی زیادہ عرصے کی محنت اور جہد مسلسل کے بعد اب جا کر پایہء تکمیل کو پہنچ رہا ہے والحمد للہ رب العالمین۔ اَلَّذِی\u06e1 لَا تَتِمُّ الصَّالِحَاتُ اِلَّا بِتَو\u06e1فِیقٍ مِّنہُ سُبحَانَہ وَ تَعَالیٰ\n" +
					" ۔ اس عظیم الشان اور جلیل القدر کام کے سلسلہ میں جن امور کا التزام کیا گیا ۔ اور جن خطوط پر اس سلسلہ میں محنت کی گئی ان سب کا ذکر تفصیل کے ساتھ مقدمہ تفسیر میں کردیا گیا ، جو کہ الگ ایک مستقل کتاب کی شکل میں عرصہ قبل چھپ چکا ہے ۔ و الحمد للہ ، اس لئے اس کے اعادہ و تکرار کی نہ ضرورت ہے ، اور نہ گنجائش ، اس وقت تو صرف اس عمل جلیل کی قبولیت عند اللہ کی دعا کی اپیل و درخواست ہے اور بس اس دوران جو بھی کوئی کوتاہی راقم آثم سے سرزد ہوگئی ہو ۔ خواہ اس کا تعلق ارادہ و نیت سے ہو ۔ یا عمل و اداء سے اللہ تعالیٰ اس سے کی بخشش فرما کر اس قرآنی خدمت کو اپنی بارگاہ اقدس میں قبول فرما لے ۔ اور اس کو پوری دنیا میں نور حق و ہدایت کی اشاعت کا ذریعہ بنا دے آمین ثم آمین یا رب العالمین و یا ارحم الراحمین و اکرم الاکرمین ۔ اللہ تعالیٰ محض اپنے فضل و کرم سے قبول فرما کر اس کو راقم آثم اور راقم کے جملہ متعلقین کے لئے ہمیشہ ہمیشہ کیلئے باقی رہنے والا ایسا صدقہ جاریہ بنا دے ۔ جس سے دنیا ساری میں نور توحید کا اجالا ہوجائے اور شرک و بدعت کے اندھیرے چھٹ جائیں ۔ اور حق اور اہل حق کا بول بالا ہوجائے آمین ثم آمین و اِنّہ سبحانہ و تعالیٰ ولی ذالک والقادر علیہ جل و علاشانہ \n" +
					"و انا عبدہ الضعیف ، المفتقر الی رحمتہ جل و علا فی کل \n" +
					"حین و اٰن ، و بکل حال من الاحوال ، محمد اسحاق خان (عفا اللہ عنہ و عافاہ)\n" +
					" یکے از خُدّامِ علم و اھلِ علم ، مقیم دبی ١١ رمضان المبارک ١٤٢٤ ھ ٦ نومبر ٢٠٠٣ ء \n" +
					"بروز جمعرات سات بجے شام سطودہ ۔ دبی ، (قُبَیلَ اذان العشاء) والحمد للہ جل وعلا ");
			// Repeats the null guard because the support action bar can be absent, and setting a
			// title on null would crash.
			if (actionBar != null) {
				actionBar.setTitle("Tafseer Introduction");
			}
		} else {
			// Default path, taken whenever the intent has no "authorIntro" key, including a launch
			// with no extras at all.
			tv.setText("ہر طرح کی تعریف اور حمدوثنا اللہ تعالیٰ ہی کے لئے ہے جو تمام جہانوں کا پروردگار ہے اور کروڑ ہا درود و سلام اللہ کے پیارے نبی محمد مصطفیٰ ﷺ کی ذاتِ اقدس پر۔\n" +
					"-------------------\n" +
					"اللہ تعالیٰ کا فضل اور احسان ہے کہ اُس نے اِس عاجز اور کم علم بندے کو اپنے کلامِ پاک کی خدمت کی توفیق عطا فرمائی۔ میرا اس بات پر کامل یقین ہے کہ انسان کی دنیا اور ا\u0653خرت کی حقیقی فلاح کا واحد ذریعہ قرا\u0653ن و سنت کی اتباع ہے۔ بحیثیت مسلمان ہماری ذمہ داری ہے کہ قرا\u0653ن و سنت کو سمجھیں، اس پر عمل کریں اور دوسرے لوگوں تک اس تعلیم کو پہنچائیں۔ یہی احساسِ ذمہ داری اس اپلیکیشن کے بنانے کا موجب بنا جس کے پیش نظر یہ ضرورت تھی کہ قرا\u0653ن و سنت کی تعلیمات کو اس انداز میں پیش کیا جائے کہ ہم ا\u0653سانی اور سہولت کے ساتھ ان کو پڑھ سکیں، سمجھ سکیں اور اپنے عزیز و اقارب تک اس تعلیم کو پہنچا سکیں۔\n" +
					"-------------------\n" +
					"اس اپلیکیشن کا ٹیسکٹ ڈیٹا ایزی قرا\u0653ن وا حدیث سافٹ وئیر، قرا\u0653ن ایکسپلورر ڈاٹ کام اور خزائن الہدایت سافٹ وئیر سے لیا گیا ہے۔ جن حضرات نے ان سافٹ وئیر اور ویب سائٹ کو بنانے میں اپنی خدمات سرانجام دیں میں ان سب کا تہہ دل سے مشکور ہوں اور دعاگو ہوں کہ اللہ تعالیٰ ان کو اس خدمت کے لئے دنیا اور ا\u0653خرت میں اجر عظیم عطا فرمائے۔ ا\u0653مین\n" +
					"-------------------\n" +
					"الحمد للہ، محض اللہ تعالیٰ کے فضل اور احسان سے ہم نے اس ایپ کو بغیر کسی معاوضے کے تیار کیا ہے اور پلے سٹور پر فی سبیل اللہ شائع کیا ہے۔ اس سے ہمارا مقصد کوئی مالی فوائد حاصل کرنا نہیں بلکہ صرف اللہ تعالیٰ کی رضا اور خوشنودی ہے۔ اس لئے ہم نے اس میں کوئی اشتہارات نہیں لگائے اور کسی قسم کی فنڈنگ اور عطیات بھی قبول نہیں کرتے۔ الحمد للہ، اس کار خیر کی توفیق پر ہم اللہ  تعالیٰ کا شکر ادا کرتے ہیں اور  اللہ تعالیٰ ہی سے اس کے اجر کی امید رکھتے ہیں انشاءاللہ  (ان اجری الا علی اللہ)۔\n" +
					"-------------------\n" +
					"ا\u0653خر میں اللہ تعالیٰ سے دعا ہے کہ وہ اس چھوٹی سی کاوش کو ہم سب کے ایمان اور عمل میں ترقی کا ذریعہ بنائے، اس کو بناتے وقت ہم سے جو غلطیاں اور کوتاہیاں ہوئیں انہیں معاف فرمائے اور اپنی لامحدود رحمت کی وجہ سے میری، میرے والدین، عزیز و اقارب اور پوری امت مسلمہ کی بخشش فرمائے۔ ا\u0653مین\n" +
					"طالبِ دعا\n" +
					"احمد نوید");
			if (actionBar != null) {
				actionBar.setTitle("App Introduction");
			}
		}
		// Runs after the text is set and applies to whichever branch ran. setLineSpacing(add,
		// mult) gives each line a height of height × mult + add, so a 20px line becomes 20 × 1.1 +
		// 1.1 = 23.1px. When the selected font does not ask for it, the default spacing stays.
		if (Settings.UrduFont.applyLineSpacing(context)) {
			tv.setLineSpacing(1.1f, 1.1f);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the up arrow is handled here. finish() closes this screen and returns to whatever
		// started it.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// The superclass is still consulted for every item, including home after finish() has been
		// called, and its result is what gets returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only delegates to the superclass and adds no handling, so a configuration change that
		// reaches this method leaves the text, font and title exactly as onCreate set them.
		super.onConfigurationChanged(newConfig);
	}
}
