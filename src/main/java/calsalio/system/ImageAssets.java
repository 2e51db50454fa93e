package calsalio.system;

import calsalio.graphics.Graphics;
import calsalio.graphics.Image;
import calsalio.graphics.ImageLoader;

/**
 * Static holder for menu images, filled by loadImages. Each field stays null, or keeps its preset
 * empty array, until its load line runs.
 */
public final class ImageAssets
{
	public static Image panelBackground = null; // podkladka
	public static Image bottomMenuBar = null; // bottom_menu
	public static Image activeButton = null; // active_button
	/**
	 * Gets its own load call of the same file as activeButton instead of reusing that field.
	 */
	public static Image activeButtonPressed = null; // active_button (duplikat)
	public static Image inactiveButton = null; // inactive_button
	public static Image inactiveButtonPressed = null; // inactive_button (duplikat)
	public static Image[] menuClouds = null; // menu_cloud1-7
	public static Image[] windowBackgrounds = new Image[9]; // windowBackground (wiele klatek)
	/**
	 * Index order is the order loadImages fills. itemIcons[9] and [10] come from world 2 files
	 * placed after the world 3 ones.
	 */
	public static Image[] itemIcons = new Image[11]; // w1t1crystal_i, w1t2foot_i, w1t3gold_i, w1t4rabbit_i, w2flag_i, w3t1flower_i, w3t2diamond_i, w3t3ice_i, w3t4candle_i, w2cash_i, w2drink_i
	public static Image highlight = null; // highlight
	public static Image keyboard = null; // keyboard
	public static Image keyboardActive = null; // keyboard_a
	public static Image orangeBox = null; // orange_box
	public static Image arrowLeft = null; // arrow_left
	public static Image arrowRight = null; // arrow_right
	public static Image arrowLeftActive = null; // arrow_left_a
	public static Image arrowRightActive = null; // arrow_right_a
	public static Image arrowUp = null; // arrow_up
	public static Image arrowDown = null; // arrow_down
	public static Image arrowUpActive = null; // arrow_up_a
	public static Image arrowDownActive = null; // arrow_down_a
	/**
	 * For the four ingame arrays, [0] is the plain image and [1] the _a or _s variant.
	 */
	public static Image ingameLeft[] = null; // ingame_left, ingame_left_a
	public static Image ingameRight[] = null; // ingame_right, ingame_right_a
	public static Image ingameUp[] = null; // ingame_up, ingame_up_s
	public static Image ingameDown[] = null; // ingame_down, ingame_down_s
	public static Image buttonFrames[] = null; // button_left, button_inside, button_right
	public static Image menuBackground = null; // menu_bg
	public static Image backButton = null; // sb_back
	public static Image okButton = null; // sb_ok
	public static Image cancelButton = null; // sb_cancel
	public static Image pauseButton = null; // sb_pause
	public static Image backButtonActive = null; // sb_back_a
	public static Image okButtonActive = null; // sb_ok_a
	public static Image cancelButtonActive = null; // sb_cancel_a
	public static Image pauseButtonActive = null; // sb_pause_a
	public static Image buttonBase = null; // button_base
	public static Image textWindow = null; // text_window
	/**
	 * For these three pairs, [0] is the plain file and [1] the _grey one.
	 */
	public static Image yetiIcons[] = new Image[2]; // yeti, yeti_grey
	public static Image trainerIcons[] = new Image[2]; // trainer, trainer_grey
	public static Image girlIcons[] = new Image[2]; // girl, girl_grey
	public static Image careerSkier = null; // career_skier
	public static Image flagSpace = null; // flag_space
	/**
	 * Flags are indexed in alphabetical file order, so 32 is polish_flag and 45 is usa. Inserting
	 * a flag mid-list shifts every later index.
	 */
	public static Image countryFlags[] = new Image[46]; // Flagi: argentina, australia, austria, belgium, bosnia, brazil, bulgaria, canada, chile, china, croatia, czech, denmark, estonia, finland, france, germany, iceland, ireland, italy, japan, korea, kosovo, latvia, lebanon, liecht, lithuania, macedonia, montenegro, nether, new_zealand, norway, polish_flag, portugal, romania, russia, serbia, slovakia, slovenia, spain, sweden, switz, turkey, uk, ukraine, usa
	public static Image achievementIcons[] = new Image[2]; // achive_yes, achive_no

	/**
	 * Inicjalizuje wszystkie obrazki wykorzystywane w menu - zwraca false jesli sie nie udalo
	 */
	public static boolean loadImages()
	{
		// Any exception ends loading at that line and returns false. Images loaded before it stay
		// assigned, and later fields keep their previous values.
		try
		{
			Image imgMenuBackgrounds;
			
			// Tla menu
			panelBackground = ImageLoader.loadImage("/podkladka.png"); // podkladka
			bottomMenuBar = ImageLoader.loadImage("/bottom_menu.png"); // bottom_menu
			activeButton = ImageLoader.loadImage("/active_button.png"); // active_button
			activeButtonPressed = ImageLoader.loadImage("/active_button.png"); // active_button
			inactiveButton = ImageLoader.loadImage("/inactive_button.png"); // inactive_button
			inactiveButtonPressed = ImageLoader.loadImage("/inactive_button.png"); // inactive_button
			highlight = ImageLoader.loadImage("/highlight.png"); // highlight
			
			menuClouds = new Image[7];
			// cloudNo 0..6 maps to files menu_cloud1..menu_cloud7.
			for (int cloudNo = 0; cloudNo < 7; cloudNo++)
			{
				menuClouds[cloudNo] = ImageLoader.loadImage( "/menu_cloud" + (cloudNo + 1) + ".png" ); // menu_cloudX
			}
			
			imgMenuBackgrounds = ImageLoader.loadImage("/windowBackground.png"); // windowBackground
			// The result replaces the preset nine-slot array, so the length of windowBackgrounds
			// comes from splitImage, not from the field declaration.
			windowBackgrounds = Graphics.splitImage(imgMenuBackgrounds, 9, 1);

			menuBackground = ImageLoader.loadImage("/menu_bg.png"); // menu_bg
			backButton = ImageLoader.loadImage("/sb_back.png"); // sb_back
			okButton = ImageLoader.loadImage("/sb_ok.png"); // sb_ok
			cancelButton = ImageLoader.loadImage("/sb_cancel.png"); // sb_cancel
			pauseButton = ImageLoader.loadImage("/sb_pause.png"); // sb_pause
			backButtonActive = ImageLoader.loadImage("/sb_back_a.png"); // sb_back_a
			okButtonActive = ImageLoader.loadImage("/sb_ok_a.png"); // sb_ok_a
			cancelButtonActive = ImageLoader.loadImage("/sb_cancel_a.png"); // sb_cancel_a
			pauseButtonActive = ImageLoader.loadImage("/sb_pause_a.png"); // sb_pause_a
			keyboard = ImageLoader.loadImage("/keyboard.png"); // keyboard
			keyboardActive = ImageLoader.loadImage("/keyboard_a.png"); // keyboard_a
			orangeBox = ImageLoader.loadImage("/orange_box.png"); // orange_box
			// The result is discarded, but the call still runs, so an exception here aborts the
			// rest of loadImages.
			ImageLoader.loadImage("/gradient.png"); // gradient
			
			arrowLeft = ImageLoader.loadImage("/arrow_left.png"); // arrow_left
			arrowRight = ImageLoader.loadImage("/arrow_right.png"); // arrow_right
			arrowLeftActive = ImageLoader.loadImage("/arrow_left_a.png"); // arrow_left_a
			arrowRightActive = ImageLoader.loadImage("/arrow_right_a.png"); // arrow_right_a
			arrowUp = ImageLoader.loadImage("/arrow_up.png"); // arrow_up
			arrowDown = ImageLoader.loadImage("/arrow_down.png"); // arrow_down
			arrowUpActive = ImageLoader.loadImage("/arrow_up_a.png"); // arrow_up_a
			arrowDownActive = ImageLoader.loadImage("/arrow_down_a.png"); // arrow_down_a
			
			ingameLeft = new Image[2]; // ingame_left, ingame_left_a
			ingameLeft[0] = ImageLoader.loadImage("/ingame_left.png"); // ingame_left
			ingameLeft[1] = ImageLoader.loadImage("/ingame_left_a.png"); // ingame_left_a
			
			ingameRight = new Image[2]; // ingame_right, ingame_right_a
			ingameRight[0] = ImageLoader.loadImage("/ingame_right.png"); // ingame_right
			ingameRight[1] = ImageLoader.loadImage("/ingame_right_a.png"); // ingame_right_a
			
			ingameUp = new Image[2]; // ingame_up, ingame_up_s
			ingameUp[0] = ImageLoader.loadImage("/ingame_up.png"); // ingame_up
			ingameUp[1] = ImageLoader.loadImage("/ingame_up_s.png"); // ingame_up_s
			
			ingameDown = new Image[2]; // ingame_down, ingame_down_s
			ingameDown[0] = ImageLoader.loadImage("/ingame_down.png"); // ingame_down
			ingameDown[1] = ImageLoader.loadImage("/ingame_down_s.png"); // ingame_down_s
			
			
			buttonBase = ImageLoader.loadImage("/button_base.png"); // button_base
			// These three are also loaded without being stored, and can still end loading with
			// false.
			ImageLoader.loadImage("/button_base_active.png"); // button_base_active
			ImageLoader.loadImage("/button_base_grey.png"); // button_base_grey
			ImageLoader.loadImage("/icon_base.png"); // icon_base
			
			textWindow = ImageLoader.loadImage("/text_window.png"); // text_window
			
			yetiIcons[0] = ImageLoader.loadImage("/yeti.png"); // yeti
			yetiIcons[1] = ImageLoader.loadImage("/yeti_grey.png"); // yeti_grey
			trainerIcons[0] = ImageLoader.loadImage("/trainer.png"); // trainer
			trainerIcons[1] = ImageLoader.loadImage("/trainer_grey.png"); // trainer_grey
			girlIcons[0] = ImageLoader.loadImage("/girl.png"); // girl
			girlIcons[1] = ImageLoader.loadImage("/girl_grey.png"); // girl_grey
			
			// Ikony przedmiotow
			itemIcons[0] = ImageLoader.loadImage("/w1t1crystal_i.png"); // w1t1crystal_i
			itemIcons[1] = ImageLoader.loadImage("/w1t2foot_i.png"); // w1t2foot_i
			itemIcons[2] = ImageLoader.loadImage("/w1t3gold_i.png"); // w1t3gold_i
			itemIcons[3] = ImageLoader.loadImage("/w1t4rabbit_i.png"); // w1t4rabbit_i
			itemIcons[4] = ImageLoader.loadImage("/w2flag_i.png"); // w2flag_i
			itemIcons[5] = ImageLoader.loadImage("/w3t1flower_i.png"); // w3t1flower_i
			itemIcons[6] = ImageLoader.loadImage("/w3t2diamond_i.png"); // w3t2diamond_i
			itemIcons[7] = ImageLoader.loadImage("/w3t3ice_i.png"); // w3t3ice_i
			itemIcons[8] = ImageLoader.loadImage("/w3t4candle_i.png"); // w3t4candle_i
			itemIcons[9] = ImageLoader.loadImage("/w2cash_i.png"); // w2cash_i
			itemIcons[10] = ImageLoader.loadImage("/w2drink_i.png"); // w2drink_i
			
			careerSkier = ImageLoader.loadImage("/career_skier.png"); // career_skier
			
			// Wczytywane, ale nigdzie nie zapisywane
			ImageLoader.loadImage("/upgrade_bar.png"); // upgrade_bar
			ImageLoader.loadImage("/filled_bar.png"); // filled_bar
			ImageLoader.loadImage("/empty_bar_h.png"); // empty_bar_h
			
			flagSpace = ImageLoader.loadImage("/flag_space.png"); // flag_space
			
			countryFlags[0] = ImageLoader.loadImage("/argentina.png"); // argentina
			countryFlags[1] = ImageLoader.loadImage("/australia.png"); // australia
			countryFlags[2] = ImageLoader.loadImage("/austria.png"); // austria
			countryFlags[3] = ImageLoader.loadImage("/belgium.png"); // belgium
			countryFlags[4] = ImageLoader.loadImage("/bosnia.png"); // bosnia
			countryFlags[5] = ImageLoader.loadImage("/brazil.png"); // brazil
			countryFlags[6] = ImageLoader.loadImage("/bulgaria.png"); // bulgaria
			countryFlags[7] = ImageLoader.loadImage("/canada.png"); // canada
			countryFlags[8] = ImageLoader.loadImage("/chile.png"); // chile
			countryFlags[9] = ImageLoader.loadImage("/china.png"); // china
			countryFlags[10] = ImageLoader.loadImage("/croatia.png"); // croatia
			countryFlags[11] = ImageLoader.loadImage("/czech.png"); // czech
			countryFlags[12] = ImageLoader.loadImage("/denmark.png"); // denmark
			countryFlags[13] = ImageLoader.loadImage("/estonia.png"); // estonia
			countryFlags[14] = ImageLoader.loadImage("/finland.png"); // finland
			countryFlags[15] = ImageLoader.loadImage("/france.png"); // france
			countryFlags[16] = ImageLoader.loadImage("/germany.png"); // germany
			countryFlags[17] = ImageLoader.loadImage("/iceland.png"); // iceland
			countryFlags[18] = ImageLoader.loadImage("/ireland.png"); // ireland
			countryFlags[19] = ImageLoader.loadImage("/italy.png"); // italy
			countryFlags[20] = ImageLoader.loadImage("/japan.png"); // japan
			countryFlags[21] = ImageLoader.loadImage("/korea.png"); // korea
			countryFlags[22] = ImageLoader.loadImage("/kosovo.png"); // kosovo
			countryFlags[23] = ImageLoader.loadImage("/latvia.png"); // latvia
			countryFlags[24] = ImageLoader.loadImage("/lebanon.png"); // lebanon
			countryFlags[25] = ImageLoader.loadImage("/liecht.png"); // liecht
			countryFlags[26] = ImageLoader.loadImage("/lithuania.png"); // lithuania
			countryFlags[27] = ImageLoader.loadImage("/macedonia.png"); // macedonia
			countryFlags[28] = ImageLoader.loadImage("/montenegro.png"); // montenegro
			countryFlags[29] = ImageLoader.loadImage("/nether.png"); // nether
			countryFlags[30] = ImageLoader.loadImage("/new_zealand.png"); // new_zealand
			countryFlags[31] = ImageLoader.loadImage("/norway.png"); // norway
			countryFlags[32] = ImageLoader.loadImage("/polish_flag.png"); // polish_flag
			countryFlags[33] = ImageLoader.loadImage("/portugal.png"); // portugal
			countryFlags[34] = ImageLoader.loadImage("/romania.png"); // romania
			countryFlags[35] = ImageLoader.loadImage("/russia.png"); // russia
			countryFlags[36] = ImageLoader.loadImage("/serbia.png"); // serbia
			countryFlags[37] = ImageLoader.loadImage("/slovakia.png"); // slovakia
			countryFlags[38] = ImageLoader.loadImage("/slovenia.png"); // slovenia
			countryFlags[39] = ImageLoader.loadImage("/spain.png"); // spain
			countryFlags[40] = ImageLoader.loadImage("/sweden.png"); // sweden
			countryFlags[41] = ImageLoader.loadImage("/switz.png"); // switz
			countryFlags[42] = ImageLoader.loadImage("/turkey.png"); // turkey
			countryFlags[43] = ImageLoader.loadImage("/uk.png"); // uk
			countryFlags[44] = ImageLoader.loadImage("/ukraine.png"); // ukraine
			countryFlags[45] = ImageLoader.loadImage("/usa.png"); // usa
			
			// Not stored either. It stays in the sequence, so it still counts toward the success
			// result.
			ImageLoader.loadImage("/icon_money.png"); // icon_money
			
			achievementIcons[0] = ImageLoader.loadImage("/achive_yes.png"); // achive_yes
			achievementIcons[1] = ImageLoader.loadImage("/achive_no.png"); // achive_no
			
			// Order is left, inside, right, and callers index by that position.
			buttonFrames = new Image[3];
			buttonFrames[0] = ImageLoader.loadImage("/button_left.png"); // button_left
			buttonFrames[1] = ImageLoader.loadImage("/button_inside.png"); // button_inside
			buttonFrames[2] = ImageLoader.loadImage("/button_right.png"); // button_right
		}
		catch(Exception e)
		{
			return false;
		}
		return true; // Gdyby cos sie nie udalo, to czekalby nas wyjatek/false
	}
}
