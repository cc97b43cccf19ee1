/*
 * Draws the screens of a posture calendar on a 128x160 Graphics: loading and warning pages, the
 * selection menu, posture list, posture view, tips and day schedule. The constructor loads images
 * that all screens share. loadImages and releaseImages swap per-screen images, keyed by Calendar
 * state constants, so a screen's images must be loaded before its draw method runs. Most drawing
 * goes through drawSpriteCell, drawSpriteCellNoReset and drawImageAt, which clip to one cell of a
 * sheet and shift the sheet so that cell lands on the target. Shared counters advance as screens
 * draw: blinkPhase in toggleBlink, blinkTimer in drawCloseUp and animFrame in drawItemSlot.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class PostureScreens
{
	/**
	 * Images loaded by the constructor stay as loaded for the life of the object, except frontPage
	 * and bounceLogo: releaseImages nulls them for FRONT_PAGE and loadImages never reloads them.
	 * loadImages fills the other fields for their screen. poses holds one frame strip per posture,
	 * indexed 0 to 9.
	 */
	Image frontPage,bounceLogo,numberSheet,arrows,backdrop,
	buttonBar,buttonSheet,menuBar,textBox,titleBar,smallTitleBox,
	miniSwitch,titleImage,scrollBar1,scrollBar2,selector,poseIcon,
	itemIcon,dayBox,mask,closeUp,menuWords,postureNames,smallTitle,
	miniSwitch2,button3,smallTitleBox2,arrowSmall,poses[] = new Image [10],
	rightMark,wrongMark,expression2,expression1,blanket,blanket2;
	boolean blinkPhase = false;
	/**
	 * animFrame cycles 0 to 3 in drawItemSlot and blinkTimer cycles 0 to 60 in drawCloseUp. Each
	 * advances once per call of its method, not by clock time.
	 */
	int animFrame = 0,blinkTimer = 0;
	/**
	 * Loads the shared images in one try block. A failed load prints a message and leaves that
	 * image and every later one in the list null.
	 */
	public PostureScreens()
	{
		try
		{
			bounceLogo = Image.createImage("/mbounce.png");
			frontPage = Image.createImage("/frontpage.png");
			arrows = Image.createImage("/arrow01.png");
			backdrop = Image.createImage("/bgpattern01.png");
			buttonBar = Image.createImage("/button01.png");
			buttonSheet = Image.createImage("/button02.png");
			menuBar = Image.createImage("/menubar.png");
			textBox = Image.createImage("/textbox01.png");
			titleBar = Image.createImage("/titlebar.png");
			smallTitleBox = Image.createImage("/stitlebox.png");
			numberSheet = Image.createImage("/nos.png");
			miniSwitch = Image.createImage("/ms.png");
			titleImage = Image.createImage("/title01.png");
			scrollBar1 = Image.createImage("/sb01.png");
			scrollBar2 = Image.createImage("/sb02.png");
			selector = Image.createImage("/sel01.png");
			closeUp = Image.createImage("/closeup01.png");
			menuWords = Image.createImage("/menuword.png");
			postureNames = Image.createImage("/posturename.png");
			smallTitle = Image.createImage("/stitle01.png");
			button3 = Image.createImage("/button03.png");
			mask = Image.createImage("/mask.png");
			arrowSmall = Image.createImage("/arrow02.png");
			expression2 = Image.createImage("/ex02.png");
			expression1 = Image.createImage("/ex01.png");
		}
		catch (Exception f)
		{
			System.out.println("null all images");
		}
	}
	/**
	 * Draw methods show their scroll arrows only when this returns true, so consecutive calls make
	 * the arrows appear on alternate draws.
	 */
	boolean toggleBlink()
	{
		if (blinkPhase==true)
		{
			blinkPhase = false;
		}
		else
		{
			blinkPhase = true;
		}
		return blinkPhase;
	}
	/**
	 * Releases the images of leftScreen, then loads those of theState; a state with no case here
	 * loads nothing. Each case's loads share one try block, so a failure leaves the rest of that
	 * case unset.
	 */
	public void loadImages(int leftScreen,int theState)
	{
		// The screen named by leftScreen is released before the new one loads. The posture list and
		// the schedule both use poseIcon, so releasing either one nulls the icon sheet the other
		// loaded. Release must therefore stay before load.
		this.releaseImages(leftScreen);
		try
		{
			switch (theState)
			{
				case Calendar.POSTURE_LIST:
					poseIcon = Image.createImage("/poseicon.png");
					miniSwitch2 = Image.createImage("/ms2.png");
					break;
				case Calendar.POSTURE: 
					blanket = Image.createImage("/blanket.png");
					blanket2 = Image.createImage("/blanket02.png");
					// The first nine strips are pose01 to pose09. The tenth is named pose10,
					// without the leading zero, so it is loaded outside the loop.
					for (int i = 0;i<9;i++)
					poses[i] = Image.createImage("/pose/pose0"+(i+1)+".png");
					poses[9] = Image.createImage("/pose/pose10.png");
					smallTitleBox2 = Image.createImage("/stitlebox02.png");
					break;
				case Calendar.TIPS: 
					itemIcon = Image.createImage("/itemicon.png");
					wrongMark = Image.createImage("/wrong.png");
					rightMark = Image.createImage("/right.png");
					break;
				case Calendar.SCHEDULE:
					dayBox = Image.createImage("/daybox.png");
					poseIcon = Image.createImage("/poseicon.png");
					break;
			}
		}
		catch (Exception f)
		{
			System.out.println("null pointer");
		}
	}
	/**
	 * Drops this object's references to theState's per-screen images; states with no case do
	 * nothing. The POSTURE case leaves blanket and blanket2 set, so they stay loaded after the
	 * posture view is left.
	 */
	public void releaseImages(int theState)
	{
		switch (theState)
		{
			case Calendar.FRONT_PAGE: 
				frontPage = null;
				bounceLogo = null;
				break;
			case Calendar.POSTURE_LIST: 
				poseIcon = null;
				miniSwitch2 = null;
				break;
			case Calendar.POSTURE: 
				for (int i = 0;i<10;i++)
					poses[i] = null;
				smallTitleBox2 = null;
				break;
			case Calendar.TIPS: 
				itemIcon = null;
				rightMark = null;
				wrongMark = null;
				break;
			case Calendar.SCHEDULE: 
				dayBox = null;
				poseIcon = null;
				break;
		}
	}
	public void drawLoading(Graphics g)
	{	
		g.setColor(255,255,255);
		g.fillRect(0,0,128,160);
		g.setColor(0,0,0);
		g.drawString("Loading...",64,70,Graphics.TOP|Graphics.HCENTER);
	}
	/**
	 * The full-screen clip is set first because earlier NoReset draws can leave a cell-sized clip
	 * in place.
	 */
	public void drawFrontPage(Graphics g)
	{
		g.setClip(0,0,128,160);
		g.drawImage(frontPage,0,0,Graphics.TOP|Graphics.LEFT);
	}
	/**
	 * Tiles the 32-pixel backdrop on a 5 by 6 grid, 160 by 192 pixels, which fills the 128 by 160
	 * screen. With useSmallTitle the top strip is filled and the small title box is placed at y =
	 * 23.
	 */
	public void drawBackdrop(Graphics g,boolean useSmallTitle)
	{
		for (int i = 0;i<=4;i++)
		{
			for (int j = 0;j<=5;j++)
			{
				drawImageAt(g,backdrop,i*32,j*32);
			}
		}
		if (useSmallTitle==true)
		{
			g.setColor(73,67,145);
			g.fillRect(4,4,124,26);
			drawImageAt(g,smallTitleBox,4,23);
		}
	}
	/**
	 * Draws nothing unless up is true. The highlight sits at y = 107 + 12*selection, so selections
	 * 0, 1 and 2 give 107, 119 and 131, two pixels above the button rows at 109, 121 and 133. The
	 * first row uses button3 cell 4 when sound is enabled and cell 3 otherwise.
	 */
	public void drawCommandPanel(Graphics g,int selection,boolean up,boolean soundEnabled)
	{
		if (up==true)
		{
			g.setColor(25,23,56);
			g.fillRect(0,104,70,60);
			g.setColor(218,123,202);
			g.fillRect(2,114+selection*12-7,65,10);
			if (soundEnabled==true)
				drawSpriteCell(g,button3,4,6,109,5,1);
			else
				drawSpriteCell(g,button3,3,6,109,5,1);
			drawSpriteCell(g,button3,1,6,121,5,1);
			drawSpriteCell(g,button3,2,6,133,5,1);
		}
	}
	/**
	 * blinkTimer runs 0 to 60 and then wraps to 0. expression2 appears at multiples of 20 (0, 20,
	 * 40, 60). expression1 appears at 0 and 1, where blinkTimer/2 is 0, and from 30 to 39, where
	 * blinkTimer/10 is 3.
	 */
	void drawCloseUp(Graphics g,int x,int y)
	{
		drawImageAt(g,closeUp,x,y);
		if (blinkTimer%20==0)
			drawImageAt(g,expression2,x+16,y+17+2);
		if (blinkTimer/10==3||blinkTimer/2==0)
			drawImageAt(g,expression1,x+21,y+28+1);
		if (blinkTimer<60)
			blinkTimer++;
		else
			blinkTimer=0;
	}
	public void drawWarning(Graphics g,int warningPage)
	{
		g.setColor(110,99,255);
		g.fillRect(4,3+2,121,200);
		
		g.setColor(217,217,217);
		g.fillRect(4,3+2,2,200);
		g.setColor(62,56,143);
		g.fillRect(6,3+2,1,200);
		g.setColor(67,61,156);
		g.fillRect(7,3+2,1,200);
		g.setColor(77,69,178);
		g.fillRect(8,3+2,2,200);
		g.setColor(90,81,209);
		g.fillRect(10,3+2,1,200);
		g.setColor(101,91,234);
		g.fillRect(11,3+2,1,200);
		
		g.setColor(150,150,150);
		g.fillRect(122,3+2,1,200);
		g.setColor(129,129,129);
		g.fillRect(123,3+2,1,200);
		
		g.setClip(0,0,128,160);
		g.setColor(255,255,255);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		if (warningPage==0)
		{
			for (int i = 0;i<=7;i++)
			{
				g.drawString(PostureData.warningLines.lines[i],12,35+WrappedText.lineHeight*i,Graphics.TOP|Graphics.LEFT);
			}
		}
		else
		{
			for (int i = 8;i<=PostureData.warningLines.lineIndex;i++)
			{
				g.drawString(PostureData.warningLines.lines[i],12,35+WrappedText.lineHeight*(i-8),Graphics.TOP|Graphics.LEFT);
			}
		}
		if (warningPage==1)
			drawSpriteCellNoReset(g,arrows,0,108,25,4,1);
		else
			drawSpriteCellNoReset(g,arrows,1,108,133,4,1);
		g.setClip(0,0,128,160);
		g.setColor(69,100,113);
		g.drawRect(0,0,128,160);
		g.drawRect(1,1,126,158);
		g.drawRect(2,2,124,156);
		g.setColor(49,72,81);
		g.drawRect(3,3,122,154);
		// The frame, menu bar and title are drawn after the text, so they cover any text that
		// reaches their area.
		drawImageAt(g,menuBar,0,160-menuBar.getHeight());
		drawImageAt(g,titleBar,0,0);
		drawSpriteCell(g,titleImage,0,14,8,1,4);
		drawSpriteCell(g,buttonSheet,0,40,145,5,2);
	}
	/**
	 * Draws a three-row menu in which row i has two switch halves at y = 43 + 30*i with its word
	 * cell between them. selection gives its own row switch cell 0 and the other rows cell 1.
	 * change with slide animates the chosen row set, and a slideIn of 3 or less moves everything
	 * in from the right.
	 */
	public void drawSelectionList(Graphics g,int selection,int slideIn,boolean change,int slide)
	{
		drawSpriteCell(g,smallTitle,0,7,25,4,1);
		g.setColor(74,69,129);
		g.fillRect(4,123,66-9,24+10);
		g.fillRect(61,136,66-1,24-4);
		drawCloseUp(g,7,160-closeUp.getHeight()-13);
		// When slideIn is above 3 the switches stay at fixed positions, with change sliding them
		// 5 pixels per step. Otherwise they shift right 20 pixels for each step slideIn is below
		// 3.
		if (slideIn>3)
		{
			for (int i = 0;i<3;i++)
			{
				// With change true and slide below 3, the halves move 5 pixels per step, starting
				// from x = 60 and 90. From slide 3 on they rest at 75 and 125, with the words at
				// 83.
				if (change==true)
					if (slide>=3)
					{
						drawSpriteCell(g,miniSwitch,1,105+20,43+30*i,2,1);
						drawSpriteCell(g,miniSwitch,1,55+20,43+30*i,2,1);
						drawSpriteCell(g,menuWords,i,83,43+30*i+9,3,1);
					}
					else
					{
						drawSpriteCell(g,miniSwitch,1,90+5*slide,43+30*i,2,1);
						drawSpriteCell(g,miniSwitch,1,60+5*slide,43+30*i,2,1);
						drawSpriteCell(g,menuWords,i,68+5*slide,43+30*i+9,3,1);
					}
				else
					if (selection==i)
					{
						drawSpriteCell(g,miniSwitch,0,105,43+30*i,2,1);
						drawSpriteCell(g,miniSwitch,0,55,43+30*i,2,1);
					}
					else
					{
						drawSpriteCell(g,miniSwitch,1,105,43+30*i,2,1);
						drawSpriteCell(g,miniSwitch,1,55,43+30*i,2,1);
					}
				if (change==false)
					drawSpriteCell(g,menuWords,i,63,43+30*i+9,3,1);
			}
		}
		else
		{
			for (int i = 0;i<3;i++)
			{
				if (change==true)
				{
					drawSpriteCell(g,miniSwitch,1,63+(3-slideIn)*20-8+50+20,43+30*i,2,1);
					drawSpriteCell(g,miniSwitch,1,63+(3-slideIn)*20-8+20,43+30*i,2,1);
					drawSpriteCell(g,menuWords,i,63+(3-slideIn)*20+20,43+30*i+9,3,1);
				}
				else
				{
					if (selection==i)
					{
						// At slideIn 3 the offset (3 - slideIn)*20 is 0, giving halves at 55 and
						// 105, the same as the resting positions. At slideIn 0 they start 60
						// pixels to the right, at 115 and 165.
						drawSpriteCell(g,miniSwitch,0,63+(3-slideIn)*20-8+50,43+30*i,2,1);
						drawSpriteCell(g,miniSwitch,0,63+(3-slideIn)*20-8,43+30*i,2,1);
					}
					else
					{
						drawSpriteCell(g,miniSwitch,1,63+(3-slideIn)*20-8+50,43+30*i,2,1);
						drawSpriteCell(g,miniSwitch,1,63+(3-slideIn)*20-8,43+30*i,2,1);
					}
					drawSpriteCell(g,menuWords,i,63+(3-slideIn)*20,43+30*i+9,3,1);
				}
			}
		}
	}
	/**
	 * Draws a vertical pose wheel: background bands, then the icons with selector pieces, then the
	 * frame and arrows on top. scroll below 3 moves the next pose up 10 pixels per step; otherwise
	 * phase below 3 moves the previous pose down 10 pixels per step. With both at 3 or more the
	 * wheel rests on currentPose. poseIcon is read as a 5 by 2 sheet of ten icons.
	 */
	void drawPoseCard(Graphics g,int x,int y,int currentPose,int scroll,int phase)
	{
		g.setClip(x+9,y+9,39,31);
		g.drawImage(scrollBar2,x+9,y+9,Graphics.TOP|Graphics.LEFT);
		g.setClip(x+9,y+9+31,39,20);
		g.drawImage(scrollBar2,x+9,(y+9+31)-11,Graphics.TOP|Graphics.LEFT);
		g.setClip(x+9,y+9+31+12,39,20);
		g.drawImage(scrollBar2,x+9,(y+9+31+12)-11,Graphics.TOP|Graphics.LEFT);
		
		if (phase>=3&&scroll>=3)
		{
			drawSpriteCellNoReset(g,selector,1,x+9+5,y+24,3,1);
			drawSpriteCellNoReset(g,selector,0,x+9+5,y+21+39,3,2);
			drawSpriteCellNoReset(g,selector,3,x+9+5,y+3,3,2);
			drawSpriteCellNoReset(g,poseIcon,currentPose,x+10,y+14,5,2);
		}
		else
		if (scroll<3)
		{
			if (scroll<1)
			{
				drawSpriteCellNoReset(g,selector,0,x+9+5,y+21+39-scroll*10,3,2);
			}
			else
			{
				drawSpriteCellNoReset(g,selector,0,x+9+5,y+21+39-scroll*10,3,1);
				drawSpriteCellNoReset(g,poseIcon,currentPose,x+10,y+50-scroll*10,5,2);
			}
			if (scroll<1)
				drawSpriteCellNoReset(g,selector,3,x+9+5,y+3-scroll*10,3,2);
			if (scroll==2)
			{
				g.setClip(x+9+5,y+24-scroll*10,30,24);
				g.drawImage(selector,x+9+5,y+24-scroll*10-6,Graphics.TOP|Graphics.LEFT);
				// Reading poseIcon as a 5 by 4 grid gives half-height cells. Cell n+5 for n below
				// 5, and cell n+10 for n of 5 or more, is the lower half of icon n. For example, n
				// = 6 gives cell 16, which is row 3, column 1. After pose 9 the next icon is 0,
				// reached through cell 5.
				if (currentPose+1<10)
					if (currentPose+1<5)
						drawSpriteCellNoReset(g,poseIcon,currentPose+1+5,x+10,y+24-scroll*10,5,4);
					else
						drawSpriteCellNoReset(g,poseIcon,currentPose+1+10,x+10,y+24-scroll*10,5,4);
				else
					drawSpriteCellNoReset(g,poseIcon,5,x+10,y+24-scroll*10,5,4);
				
			}
			else
			{
				drawSpriteCellNoReset(g,selector,1,x+9+5,y+24-scroll*10,3,1);
				if (currentPose+1<10)
					drawSpriteCellNoReset(g,poseIcon,currentPose+1,x+10,y+14-scroll*10,5,2);
				else
					drawSpriteCellNoReset(g,poseIcon,0,x+10,y+14-scroll*10,5,2);
			}

		}
		else
		{
			drawSpriteCellNoReset(g,selector,1,x+9+5,y+24+phase*10,3,1);
			if (phase<1)
			{
				drawSpriteCellNoReset(g,selector,0,x+9+5,y+21+39+phase*10,3,2);
			}
			if (phase<1)
				drawSpriteCellNoReset(g,selector,3,x+9+5,y+3+phase*10,3,2);
			else if (phase<2)
				{
					g.setClip(x+9+5,y+3+phase*10-10,30,24);
					g.drawImage(selector,x+9+5,y+3+phase*10-6-10,Graphics.TOP|Graphics.LEFT);
				}
				else if (phase<3)
					drawSpriteCellNoReset(g,selector,0,x+9+5,y+3+phase*10-20+5,3,1);
			// Phase 1 shows the lower half of the current icon using the same half-cell mapping;
			// phase 2 shows the full icon.
			if (phase==1)
			{
				if (currentPose<5)
					drawSpriteCellNoReset(g,poseIcon,currentPose+5,x+10,y+3+phase*10-10,5,4);
				else
					drawSpriteCellNoReset(g,poseIcon,currentPose+10,x+10,y+3+phase*10-10,5,4);
			}
			else if (phase==2)
			{
				drawSpriteCellNoReset(g,poseIcon,currentPose,x+10,y+3+phase*10-28+5,5,2);
			}
			// The previous pose wraps from 0 to icon 9, just as the next pose wraps from 9 to 0.
			if (currentPose-1>=0)
				drawSpriteCellNoReset(g,poseIcon,currentPose-1,x+10,y+14+phase*10,5,2);
			else
				drawSpriteCellNoReset(g,poseIcon,9,x+10,y+14+phase*10,5,2);
		}
		// The frame goes on last so it covers icons moving past the window edges. Each band draws
		// scrollBar1 56 pixels left of x, so its clip shows the part of the sheet that starts 56
		// pixels in.
		g.setClip(x,y,41+15,30);
		g.drawImage(scrollBar1,x-56,y,Graphics.TOP|Graphics.LEFT);
		g.setClip(x,(y+30),41+15,25);
		g.drawImage(scrollBar1,x-56,(y+30)-12,Graphics.TOP|Graphics.LEFT);
		g.setClip(x,(y+30+12),41+15,38);
		g.drawImage(scrollBar1,x-56,(y+30+12)-12,Graphics.TOP|Graphics.LEFT);
		drawSpriteCellNoReset(g,arrows,0,x+24,y,4,1);
		drawSpriteCellNoReset(g,arrows,1,x+24,y+39+34,4,1);
		g.setClip(0,0,128,160);
	}
	/**
	 * Draws the title cell, lower panel, close-up face and both switch images, then thePosture's
	 * name from a 5 by 2 name sheet. It ends with the pose wheel at (67, 33), passing scroll and
	 * phase through unchanged.
	 */
	void drawPostureList(Graphics g,int thePosture,int scroll,int phase)
	{
		drawSpriteCell(g,smallTitle,1,7,25,4,1);
		
		g.setColor(74,69,129);
		g.fillRect(4,123,122,24+10);
		drawCloseUp(g,7,160-closeUp.getHeight()-13);
		drawImageAt(g,miniSwitch2,73,114);
		drawImageAt(g,miniSwitch2,43,114);
		
		drawSpriteCell(g,postureNames,thePosture,55,120,5,2);
		
		drawPoseCard(g,67,33,thePosture,scroll,phase);
	}
	/**
	 * The tab starts at y = 96 with height 200-104-35-1 = 60, so it ends at y = 156, with the
	 * warning panel's edge shading. textBox is read as a 6-column grid for end pieces and as a
	 * 9-column grid for the repeated middle pieces, so these cells differ in width.
	 */
	void drawTabBackground(Graphics g)
	{
		g.setColor(110,99,255);
		g.fillRect(4,95+1,121,200-104-35-1);
		
		g.setColor(217,217,217);
		g.fillRect(4,95+1,2,200-104-35-1);
		g.setColor(62,56,143);
		g.fillRect(6,95+1,1,200-104-35-1);
		g.setColor(67,61,156);
		g.fillRect(7,95+1,1,200-104-35-1);
		g.setColor(77,69,178);
		g.fillRect(8,95+1,2,200-104-35-1);
		g.setColor(90,81,209);
		g.fillRect(10,95+1,1,200-104-35-1);
		g.setColor(101,91,234);
		g.fillRect(11,95+1,1,200-104-35-1);
		
		g.setColor(150,150,150);
		g.fillRect(122,95+1,1,200-104-35-1);
		g.setColor(129,129,129);
		g.fillRect(123,95+1,1,200-104-35-1);
		
		drawSpriteCellNoReset(g,textBox,1,96,96,6,1);
		drawSpriteCellNoReset(g,textBox,0,4,96,6,1);
		drawSpriteCellNoReset(g,textBox,1,24,96,9,1);
		drawSpriteCellNoReset(g,textBox,1,39,96,9,1);
		drawSpriteCellNoReset(g,textBox,1,54,96,9,1);
		drawSpriteCellNoReset(g,textBox,1,69,96,9,1);
		drawSpriteCellNoReset(g,textBox,1,84,96,9,1);
		g.setClip(0,0,128,160);
	}
	/**
	 * The body is 112 wide and 50 high, starting at y + 4. The right edge pieces at 128 - x - 28
	 * mirror the left ones at x; for x = 8 they sit at 92. The button label draw resets the clip,
	 * and the inner fills after it rely on that.
	 */
	void drawBluePanel(Graphics g,int x,int y)
	{	
		g.setColor(110,220,255);
		g.fillRect(x,y+4,112,54-4);
		drawSpriteCellNoReset(g,textBox,7,x+20,y,9,1);
		drawSpriteCellNoReset(g,textBox,7,x+35,y,9,1);
		drawSpriteCellNoReset(g,textBox,7,x+50,y,9,1);
		drawSpriteCellNoReset(g,textBox,7,x+65,y,9,1);
		drawSpriteCellNoReset(g,textBox,7,x+80,y,9,1);
		
		drawSpriteCellNoReset(g,textBox,4,x,y,6,1);
		drawSpriteCellNoReset(g,textBox,10,x,y+24,6,2);
		drawSpriteCellNoReset(g,textBox,10,x,y+24+12,6,2);
		drawSpriteCellNoReset(g,textBox,10,x,y+24+24,6,2);
		
		drawSpriteCellNoReset(g,textBox,5,128-x-28,y,6,1);
		drawSpriteCellNoReset(g,textBox,11,128-x-28,y+24,6,2);
		drawSpriteCellNoReset(g,textBox,11,128-x-28,y+24+12,6,2);
		drawSpriteCellNoReset(g,textBox,11,128-x-28,y+24+24,6,2);
		
		drawSpriteCell(g,buttonSheet,2,38,y+2,5,2);
		
		g.setColor(110,220,255);
		g.fillRect(x+13,y+23,91,30);
		g.setColor(66,146,169);
		g.fillRect(x+10,y+23,1,30);
		g.setColor(73,161,187);
		g.fillRect(x+11,y+23,1,30);
		g.setColor(81,179,209);
		g.fillRect(x+12,y+23,1,30);
	}
	/**
	 * With benefits false, draws the description text and the pose animation on its blanket. With
	 * benefits true, the animation stays and the benefit panel rises over the description, with
	 * benefitIndex as the step. scroll and benefitScroll are the first lines passed to
	 * drawTextLines, and poseFrame picks a cell of the strip.
	 */
	void drawPoseView(Graphics g,int posture,int scroll,boolean benefits,int benefitScroll,int benefitIndex,int poseFrame)
	{
		drawImageAt(g,smallTitleBox2,4,23);
		drawSpriteCell(g,postureNames,posture,8,25,5,2);
		
		drawTabBackground(g);
		if (benefits==false)
		{
			g.setColor(255,255,255);
			drawTextLines(g,PostureData.postureDescriptionLines[posture],12,104,scroll);
			// The up arrow shows once scroll passes 2. The down arrow shows while scroll/3 is
			// below lineIndex/3, comparing three-line pages. For lineIndex 7, scroll 3 is page 1
			// of 2 and shows the arrow, while scroll 6 is page 2 and hides it.
			if (toggleBlink()==true)
			{
				if (scroll>2)
					drawSpriteCell(g,arrows,0,112,100,4,1);
				if (scroll/3<PostureData.postureDescriptionLines[posture].lineIndex/3)  	
					drawSpriteCell(g,arrows,1,112,139,4,1);
			}
			
			if (posture==3)
			{
				g.drawImage(blanket2,64,92,Graphics.BOTTOM|Graphics.HCENTER);
				// The pose sheet is one row of frames: 9 frames for posture 3, 12 for posture 5, 6
				// otherwise. Subtracting width/(2*frames) centres one frame on x = 64. For
				// example, a 120-wide sheet with 6 frames gives 20-wide frames drawn at x = 54.
				drawSpriteCell(g,poses[posture],poseFrame,64-poses[posture].getWidth()/18,92-poses[posture].getHeight(),9,1);
			}
			else
				if (posture==5)
				{
					g.drawImage(blanket2,64,92,Graphics.BOTTOM|Graphics.HCENTER);
					drawSpriteCell(g,poses[posture],poseFrame,64-poses[posture].getWidth()/24,92-poses[posture].getHeight(),12,1);
				}
				else
				{
					// Other postures use a 6-frame strip on the plain blanket, with the strip
					// bottom at y = 91.
					g.drawImage(blanket,64,93,Graphics.BOTTOM|Graphics.HCENTER);
					drawSpriteCell(g,poses[posture],poseFrame,64-poses[posture].getWidth()/12,91-poses[posture].getHeight(),6,1);
				}
		}
		else // draw benefit page
		{
			if (posture==3)
			{
				g.drawImage(blanket2,64,92,Graphics.BOTTOM|Graphics.HCENTER);
				drawSpriteCell(g,poses[posture],poseFrame,64-poses[posture].getWidth()/18,92-poses[posture].getHeight(),9,1);
			}
			else
				if (posture==5)
				{
					g.drawImage(blanket2,64,92,Graphics.BOTTOM|Graphics.HCENTER);
					drawSpriteCell(g,poses[posture],poseFrame,64-poses[posture].getWidth()/24,92-poses[posture].getHeight(),12,1);
				}
			else
			{
				g.drawImage(blanket,64,93,Graphics.BOTTOM|Graphics.HCENTER);
				drawSpriteCell(g,poses[posture],poseFrame,64-poses[posture].getWidth()/12,91-poses[posture].getHeight(),6,1);
			}
			
			// Past benefitIndex 5 the slide is finished, so the description text is no longer drawn
			// under the panel.
			if (benefitIndex>5)
			{
				drawBluePanel(g,8,92);
				g.setColor(0,0,0);
				drawTextLines(g,PostureData.postureBenefitLines[posture],19,105,benefitScroll);
				if (this.toggleBlink()==true)
				{
					// The same page rule applies here, but the up arrow appears as soon as
					// benefitScroll is above 0.
					if (benefitScroll/3<PostureData.postureBenefitLines[posture].lineIndex/3)
						drawSpriteCell(g,arrows,2,102,138,4,1);
					if (benefitScroll>0)
						drawSpriteCell(g,arrows,3,102,100,4,1);
				}
			}
			else
			{
				// benefit panel still sliding in over the description
				g.setColor(255,255,255);
				drawTextLines(g,PostureData.postureDescriptionLines[posture],12,104,scroll);
				// While benefitIndex is 0..5, the benefit panel sits (5-benefitIndex)*15 pixels low. At
				// benefitIndex 0 that is 75 pixels, and it slides up to its resting place at
				// benefitIndex 5. Text and arrows use the same offset so they move with it.
				drawBluePanel(g,8,92+(5-benefitIndex)*15);
				g.setColor(0,0,0);
				drawTextLines(g,PostureData.postureBenefitLines[posture],19,105+(5-benefitIndex)*15,benefitScroll);
				if (toggleBlink()==true)
				{
					if (benefitScroll/3<PostureData.postureBenefitLines[posture].lineIndex/3) 	
						drawSpriteCell(g,arrows,2,102,138+(5-benefitIndex)*15,4,1);
					if (benefitScroll>0)
						drawSpriteCell(g,arrows,3,102,100+(5-benefitIndex)*15,4,1);
				}
			}
		}
	}
	/**
	 * Draws the tip item window as a shorter pose wheel. An empty slot shows two selector halves;
	 * otherwise the icon comes from itemIcon, read as a 5 by 2 sheet. Items 1, 2, 3 and 8 flash
	 * the wrong mark whenever animFrame is not 0. Item 4's right mark moves one pixel right and
	 * down per frame.
	 */
	void drawItemSlot(Graphics g,int x,int y,int itemNo,boolean empty)
	{
		g.setClip(x+9,y+9,39,31);
		g.drawImage(scrollBar2,x+9,y+9,Graphics.TOP|Graphics.LEFT);
		g.setClip(x+9,y+9+31-8,39,20);
		g.drawImage(scrollBar2,x+9,(y+9+31-8)-11,Graphics.TOP|Graphics.LEFT);
		
		if (empty)
		{
			drawSpriteCellNoReset(g,selector,1,x+8,y+16,6,1);
			drawSpriteCellNoReset(g,selector,0,x+33,y+16,6,1);
		}
		else
		{
			drawSpriteCellNoReset(g,selector,0,x+9+5,y+16,3,1);
			drawSpriteCellNoReset(g,itemIcon,itemNo,x+14,y+16,5,2);
			if (animFrame!=0)
				switch (itemNo)
				{
					case 2:
					case 3:
					case 8:
						drawImageAt(g,wrongMark,x+21+9,y+28-5);
						break;
					case 1:
						drawImageAt(g,wrongMark,x+21-1,y+28-5);
						break;
				}
			// animFrame advances between the two marks, so the right mark uses the new value.
			// Starting at 3, the wrong mark is drawn, the counter wraps to 0, and the right mark
			// sits at its base position.
			if (animFrame<3)
				animFrame++;
			else
				animFrame=0;
				
			if (itemNo==4)
				drawImageAt(g,rightMark,x+10+9+animFrame,y+28-6+animFrame);
		}
		g.setClip(x,y,41+15,30);
		g.drawImage(scrollBar1,x-56,y,Graphics.TOP|Graphics.LEFT);
		g.setClip(x,(y+30-8+2),41+15,30+6);
		g.drawImage(scrollBar1,x-56,(y+30-8+2)-12,Graphics.TOP|Graphics.LEFT);
		drawSpriteCellNoReset(g,arrowSmall,0,x,y+25,2,1);
		drawSpriteCellNoReset(g,arrowSmall,1,x+51,y+25,2,1);
		g.setClip(0,0,128,160);
	}
	/**
	 * The tip number is shown one-based in two digits, so tip 0 reads 01. The arrows follow the
	 * same three-line page rule as the posture description.
	 */
	void drawTips(Graphics g,int tip,int scroll,boolean empty)
	{
		drawSpriteCell(g,smallTitle,3,14,29,4,1);
		drawDigits(g,30,30,tip+1,2);
		drawCloseUp(g,12,160-closeUp.getHeight()-18);
		drawItemSlot(g,67,33,tip,empty);
		drawTabBackground(g);
		g.setColor(0xFFFFFF);
		drawTextLines(g,PostureData.postureTipLines[tip],10,105,scroll);
		if (toggleBlink()==true)
		{
			if (scroll>2)
				drawSpriteCell(g,arrows,0,112,100,4,1);
			if (scroll/3<PostureData.postureTipLines[tip].lineIndex/3)
				drawSpriteCell(g,arrows,1,112,139,4,1);
		}
	}
	/**
	 * Draws one day row: a pink block widening down its left side, then scrollBar1 tiled to the
	 * right. The tiling is one 56-wide piece followed by five 38-wide pieces taken 18 pixels into
	 * the sheet. frame picks dayBox cell 0 or 1, and drawSchedule uses 0 for the current day.
	 */
	void drawDayCell(Graphics g,int x,int y,int frame,int[] daily,int day)
	{
		g.setColor(199,105,222);
		g.fillRect(x+21,y,200,45+1);
		g.fillRect(x+22,y,200,47+1);
		g.fillRect(x+23,y,200,48+1);
		g.fillRect(x+24,y,200,49+1);
		g.fillRect(x+26,y,200,50+1);
		
		g.setClip(x+22,y+1,41+15,47+2);
		g.drawImage(scrollBar1,x+22,y+1,Graphics.TOP|Graphics.LEFT);
		for (int i = 0;i<5;i++)
		{
			g.setClip((x+22+56)+i*38,y+1,38,47+2);
			g.drawImage(scrollBar1,(x+22+56)+i*38-18,y+1,Graphics.TOP|Graphics.LEFT);
		}
		
		drawSpriteCellNoReset(g,dayBox,frame,x,y,2,1);
		
		for (int i = 0;i<daily.length;i++)
		{
			// Only values 0 to 9 are icons; any other value is skipped, leaving that slot empty.
			// Icons are spaced 45 pixels apart, starting at x + 35.
			if (daily[i]>=0&&daily[i]<10)
				drawSpriteCellNoReset(g,poseIcon,daily[i],x+35+i*45,y+5,5,2);
		}
		
		drawSpriteCell(g,smallTitle,2,x+3,y+5,4,1);
		drawDigits(g,x+8,y+15,day,2);
	}
	/**
	 * A taller form of drawBluePanel, with a 100-pixel body and seven mirrored edge pieces per
	 * side.
	 */
	void drawGreenPanel(Graphics g,int x,int y)
	{
		g.setColor(148,247,135);
		g.fillRect(x,y+4,112,104-4);
		drawSpriteCellNoReset(g,textBox,4,x+20,y,9,1);
		drawSpriteCellNoReset(g,textBox,4,x+35,y,9,1);
		drawSpriteCellNoReset(g,textBox,4,x+50,y,9,1);
		drawSpriteCellNoReset(g,textBox,4,x+65,y,9,1);
		drawSpriteCellNoReset(g,textBox,4,x+80,y,9,1);
		
		drawSpriteCellNoReset(g,textBox,2,x,y,6,1);
		drawSpriteCellNoReset(g,textBox,8,x,y+24,6,2);
		drawSpriteCellNoReset(g,textBox,8,x,y+24+12,6,2);
		drawSpriteCellNoReset(g,textBox,8,x,y+24+24,6,2);
		drawSpriteCellNoReset(g,textBox,8,x,y+24+36,6,2);
		drawSpriteCellNoReset(g,textBox,8,x,y+24+48,6,2);
		drawSpriteCellNoReset(g,textBox,8,x,y+24+60,6,2);
		
		drawSpriteCellNoReset(g,textBox,3,128-x-28,y,6,1);
		drawSpriteCellNoReset(g,textBox,9,128-x-28,y+24,6,2);
		drawSpriteCellNoReset(g,textBox,9,128-x-28,y+24+12,6,2);
		drawSpriteCellNoReset(g,textBox,9,128-x-28,y+24+24,6,2);
		drawSpriteCellNoReset(g,textBox,9,128-x-28,y+24+36,6,2);
		drawSpriteCellNoReset(g,textBox,9,128-x-28,y+24+48,6,2);
		drawSpriteCellNoReset(g,textBox,9,128-x-28,y+24+60,6,2);
		
		
		// The edge pieces used NoReset draws, so the clip must be reset before the inner fills can
		// cover the panel.
		g.setClip(0,0,128,160);
		
		g.setColor(150,248,136);
		g.fillRect(x+10,y+23,94,80);
		
		g.setColor(117,181,107);
		g.fillRect(x+10,y+23,1,80);
		g.setColor(124,196,114);
		g.fillRect(x+11,y+23,1,80);
		g.setColor(132,213,121);
		g.fillRect(x+12,y+23,1,80);
		g.setColor(138,227,127);
		g.fillRect(x+13,y+23,1,80);
	}
	/**
	 * Draws one row per postureCheck entry, 16 pixels apart from y + 16. A checked row gets label
	 * cell 1 for row 0 and cell 3 + i otherwise. An unchecked row gets a dark grey fill and cell 6
	 * + i. The red outline marks row index.
	 */
	void drawCheckList(Graphics g,int x,int y,boolean[] postureCheck,int index)
	{
		drawGreenPanel(g,x,y);
		
		for (int i = 0;i<postureCheck.length;i++)
		{
			if (postureCheck[i]==true)
			{
				g.setColor(43,73,82);
				g.fillRect(x+14,(y+16+i*16),85,12);
				if (i==0)
					drawSpriteCell(g,buttonSheet,1,38,(y+17+i*16),5,2);
				else
					drawSpriteCell(g,buttonSheet,3+i,38,(y+17+i*16),5,2);
			}
			else
			{
				g.setColor(44,44,44);
				g.fillRect(x+14,(y+16+i*16),85,12);
				drawSpriteCell(g,buttonSheet,6+i,38,(y+17+i*16),5,2);
			}
		}
		g.setColor(255,97,76);
		g.drawRect(x+14,y+16+index*16,85,12);
		drawSpriteCell(g,buttonSheet,3,38,y+2,5,2);
	}
	/**
	 * Draws a 2 by 2 picker; index 0 to 3 puts the selector in quadrant (15, 8), (60, 8), (15, 43)
	 * or (60, 43), 5 pixels right of and 10 below the icon. Other index values draw no selector.
	 * The picker appears only when daily[3] is 99; any other value there shows the maximum-four
	 * message.
	 */
	public void drawAddPanel(Graphics g,int x,int y,int firstPosture,int index,int[] daily)
	{
		drawGreenPanel(g,x,y);	
		if (daily[3]==99)
		{
			switch (index)
			{
			case 0:
				drawSpriteCellNoReset(g,selector,2,x+15+5,y+8+10,3,1);
				break;
			case 1:
				drawSpriteCellNoReset(g,selector,2,x+60+5,y+8+10,3,1);
				break;
			case 2:
				drawSpriteCellNoReset(g,selector,2,x+15+5,y+43+10,3,1);
				break;
			case 3:
				drawSpriteCellNoReset(g,selector,2,x+60+5,y+43+10,3,1);
				break;
			}
			// Shows four consecutive icons starting at firstPosture. The down arrow is allowed while
			// firstPosture < 6, because firstPosture+3 must stay within icons 0..9.
			drawSpriteCellNoReset(g,poseIcon,firstPosture,x+15,y+8,5,2);
			drawSpriteCellNoReset(g,poseIcon,firstPosture+1,x+60,y+8,5,2);
			drawSpriteCellNoReset(g,poseIcon,firstPosture+2,x+15,y+43,5,2);
			drawSpriteCellNoReset(g,poseIcon,firstPosture+3,x+60,y+43,5,2);
			if (toggleBlink()==true)
			{
				if (firstPosture>0)
					drawSpriteCellNoReset(g,arrows,3,x+92,y+12,4,1);
				if (firstPosture<6)
					drawSpriteCellNoReset(g,arrows,2,x+92,y+80,4,1);
			}
		}
		else
		{
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			g.setColor(0,0,0);
			g.drawString("You can add",64,y+30,Graphics.TOP|Graphics.HCENTER);
			g.drawString("maximum 4 ",64,y+42,Graphics.TOP|Graphics.HCENTER);
			g.drawString("postures.",64,y+54,Graphics.TOP|Graphics.HCENTER);
		}
		drawSpriteCell(g,buttonSheet,1,38,y+2,5,2);
		
	}
	/**
	 * Uses the same quadrants as drawAddPanel, with quad placing the selector. A slot holding 99
	 * draws nothing: on the 5 by 2 sheet that index is row 19, column 4, so the sheet shifts 19
	 * cell heights up, wholly outside the clip. When daily[0] is 99, a message is shown instead.
	 */
	void drawDeletePanel(Graphics g,int x,int y,int[] daily,int quad)
	{
		drawGreenPanel(g,x,y);
		if (daily[0]!=99)
		{
			switch (quad)
			{
			case 0:
				drawSpriteCellNoReset(g,selector,2,x+15+5,y+8+10,3,1);
				break;
			case 1:
				drawSpriteCellNoReset(g,selector,2,x+60+5,y+8+10,3,1);
				break;
			case 2:
				drawSpriteCellNoReset(g,selector,2,x+15+5,y+43+10,3,1);
				break;
			case 3:
				drawSpriteCellNoReset(g,selector,2,x+60+5,y+43+10,3,1);
				break;
			}
			drawSpriteCellNoReset(g,poseIcon,daily[0],x+15,y+8,5,2);
			drawSpriteCellNoReset(g,poseIcon,daily[1],x+60,y+8,5,2);
			drawSpriteCellNoReset(g,poseIcon,daily[2],x+15,y+43,5,2);
			drawSpriteCellNoReset(g,poseIcon,daily[3],x+60,y+43,5,2);
		}
		else
		{
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			g.setColor(0,0,0);
			g.drawString("No more posture",64,y+35,Graphics.TOP|Graphics.HCENTER);
			g.drawString("can be deleted",64,y+47,Graphics.TOP|Graphics.HCENTER);
			g.drawString("on this day. ",64,y+59,Graphics.TOP|Graphics.HCENTER);
			
		}
		drawSpriteCell(g,buttonSheet,4,38,y+2,5,2);
	}
	/**
	 * Covers the day list with mask tiles on the backdrop's 5 by 6 grid before an overlay panel is
	 * drawn.
	 */
	void drawGrid(Graphics g)
	{
		for (int i = 0;i<=4;i++)
		{
			for (int j = 0;j<=5;j++)
			{
				drawImageAt(g,mask,i*32,j*32);
			}
		}
	}
	/**
	 * day is 1-based and selects schedule[day - 1]. decrease below 3, or else increase below 3,
	 * offsets the rows by 20 pixels for each step short of 3. Otherwise the current day rests at y
	 * = 25 with the next two days at 85 and 145. turn with slide moves the current cell left, and
	 * page 1 to 4 adds an overlay.
	 */
	public void drawSchedule(Graphics g,
			int firstPosture, int index, int slide, int[][] schedule,
			int day, boolean turn, int increase, int decrease,
			int page, boolean[] postureCheck, int listRow, int quad,
			int selection)
	{
		// days wrap around the end of the calendar
		if (decrease<3)
		{
			// At decrease 0 the offset 20*(3 - decrease) is 60, putting the previous day at y = 25
			// and the current day at 85. At decrease 2 they are at -15 and 45. The current day is
			// then drawn again on top with frame 0.
			for (int i = -1;i<2;i++)
			{
				// Day numbers are 1-based and schedule is 0-based. Days past the end wrap to
				// the start. With 30 days, day 30 + 1 becomes day 1 and uses schedule[0]. Days
				// before 1 become the last day.
				if (day+i<=Calendar.getTotalDays()&&day+i>=1)
					drawDayCell(g,6,25+60*i+20*(3-decrease),1,schedule[day+i-1],day+i);
				else
				if (day+i<1)
					drawDayCell(g,6,25+60*i+20*(3-decrease),1,schedule[Calendar.getTotalDays()-1],Calendar.getTotalDays());
				else
					drawDayCell(g,6,25+60*i+20*(3-decrease),1,schedule[day+i-Calendar.getTotalDays()-1],day+i-Calendar.getTotalDays());
					
			}
			// During turn on page 0 the current cell moves left 15 pixels per slide step, reaching
			// x = -69 at slide 5; otherwise it is held at -89.
			if (turn==false)
				drawDayCell(g,6,25+20*(3-decrease),0,schedule[day-1],day);
			else
				if (slide<=5&&page==0)
					drawDayCell(g,6-15*slide,25+20*(3-decrease),0,schedule[day-1],day);
				else
					drawDayCell(g,-89,25+20*(3-decrease),0,schedule[day-1],day);
		}
		else
		if (increase<3)
		{
			// At increase 0 the offset is 60: the next day is at y = 25, the one after at 85, and
			// the current day at -35, above the screen.
			for (int i = 1;i<3;i++)
			{
				if (day+i<=Calendar.getTotalDays()&&day+i>=1)
					drawDayCell(g,6,25+60*i-20*(3-increase),1,schedule[day+i-1],day+i);
				else
				if (day+i<1)
					drawDayCell(g,6,25+60*i-20*(3-increase),1,schedule[Calendar.getTotalDays()-1],Calendar.getTotalDays());
				else
					drawDayCell(g,6,25+60*i-20*(3-increase),1,schedule[day+i-Calendar.getTotalDays()-1],day+i-Calendar.getTotalDays());

			}
			if (turn==false)
				drawDayCell(g,6,25-20*(3-increase),0,schedule[day-1],day);
			else
				if (slide<=5&&page==0)
					drawDayCell(g,6-15*slide,25-20*(3-increase),0,schedule[day-1],day);
				else
					drawDayCell(g,-89,25-20*(3-increase),0,schedule[day-1],day);
		}
		else
		{
			if (turn==false)
			{
				drawDayCell(g,6,25,0,schedule[day-1],day);
				// The right arrow blinks only when slot 2 of the day is not 99; a left arrow at x
				// = 7 follows the same rule while the cell is held off to the left.
				if (schedule[day-1][2]!=99)
					if (toggleBlink()==true)
						drawSpriteCell(g,arrowSmall,1,116,35,2,1);
			}
			else
				if (slide<=5&&page==0)
					drawDayCell(g,6-15*slide,25,0,schedule[day-1],day);
				else
				{
					drawDayCell(g,-89,25,0,schedule[day-1],day);
					if (schedule[day-1][2]!=99)
						if (toggleBlink()==true)
						{
							drawSpriteCell(g,arrowSmall,0,7,35,2,1);
						}
				}
			// Only positive offsets occur here, so only the end of the calendar wraps. With 30
			// days, day 30 shows days 1 and 2 below it.
			for (int i = 1;i<=2;i++)
			{
				if (day+i<=Calendar.getTotalDays())
					drawDayCell(g,6,25+60*i,1,schedule[day+i-1],day+i);
				else
					drawDayCell(g,6,25+60*i,1,schedule[day+i-Calendar.getTotalDays()-1],day+i-Calendar.getTotalDays());
			}
		}
		// Page 1 raises the check list 10 pixels per slide step, from y = 125 at slide 0 to 75 at
		// slide 5, then holds it there. Pages 2 and 3 show the add and delete panels for the
		// current day. Page 4 asks for confirmation, with label cell 4 or 5 for selection 1 or 2.
		// Other pages add nothing.
		switch(page)
		{
		case 1:
			drawGrid(g);
			if (slide>5)
				drawCheckList(g,8,75,postureCheck,listRow);
			else
				drawCheckList(g,8,75+(5-slide)*10,postureCheck,listRow);
			break;
		case 2:
			drawGrid(g);
			drawAddPanel(g,8,55,firstPosture,index,schedule[day-1]);
			break;
		case 3:
			drawGrid(g);
			drawDeletePanel(g,8,55,schedule[day-1],quad);
			break;
		case 4:
			drawGrid(g);
			drawGreenPanel(g,8,95);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			g.setColor(0,0,0);
			g.drawString("Are you sure?",64,115,Graphics.TOP|Graphics.HCENTER);
			if (selection==1)
				drawSpriteCell(g,buttonSheet,4,38,95+2,5,2);
			else
			if (selection==2)
				drawSpriteCell(g,buttonSheet,5,38,95+2,5,2);
		}
	}
	/**
	 * Centres the message vertically by placing its top half a font height above y = 80.
	 */
	public void drawWaitScreen(Graphics g)
	{
		Font letterFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		int letterHeight = letterFont.getHeight();
		
		g.setColor(255,255,255);
		g.fillRect(0,0,128,160);
		g.setColor(0,0,0);
		g.drawString("Please wait...",64,80-letterHeight/2,Graphics.TOP|Graphics.HCENTER);
	}
	/**
	 * eraseButtons covers both soft-key areas with plain parts of buttonBar. Otherwise
	 * leftButtonNo 0 to 4 picks a buttonSheet label, placed at x = 40 for 0 and 38 for the others.
	 * rightButtonNo 0 to 2 shifts buttonBar so a different part shows in the right clip. Other
	 * values leave the area as the menu bar drew it.
	 */
	public void drawMenuBar(Graphics g,int leftButtonNo,int rightButtonNo,boolean eraseButtons,int index)
	{
		
		g.setColor(69,100,113);
		g.drawRect(0,0,128,160);
		g.drawRect(1,1,126,158);
		g.drawRect(2,2,124,156);
		g.setColor(49,72,81);
		g.drawRect(3,3,122,154);
		
		drawImageAt(g,menuBar,0,160-menuBar.getHeight());
		
		if (eraseButtons==true)
		{
			g.setClip(4,150,24,9);
			g.drawImage(buttonBar,-4-55-33,150,Graphics.TOP|Graphics.LEFT);
			
			g.setClip(103,150,20,9);
			g.drawImage(buttonBar,59,150,Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			g.setClip(4,150,33,9);
			g.drawImage(buttonBar,4,150,Graphics.TOP|Graphics.LEFT);
			switch (leftButtonNo)
			{
				case 0:
					drawSpriteCell(g,buttonSheet,0,40,145,5,2);
					break;
				case 1:
					drawSpriteCell(g,buttonSheet,2,38,145,5,2);
					break;
				case 2:
					drawSpriteCell(g,buttonSheet,1,38,145,5,2);
					break;
				case 3: 
					drawSpriteCell(g,buttonSheet,3,38,145,5,2);
					break;
				case 4: 
					drawSpriteCell(g,buttonSheet,4,38,145,5,2);
					break;
			}
			switch (rightButtonNo)
			{
				case 0:
					g.setClip(103,150,20,9);
					g.drawImage(buttonBar,59,150,Graphics.TOP|Graphics.LEFT);
					break;
				case 1:
					g.setClip(106,150,17,9);
					g.drawImage(buttonBar,27,150,Graphics.TOP|Graphics.LEFT);
					break;
				case 2:
					g.setClip(106,150,20,9);
					g.drawImage(buttonBar,-34,150,Graphics.TOP|Graphics.LEFT);
					break;
			}
		}
		drawImageAt(g,titleBar,0,0);
		drawSpriteCell(g,titleImage,index,14,8,1,4);
	}
	/**
	 * Splits theValue into numberUnits digits, most significant first, each divided by 10 to the
	 * power of the digits to its right. For 7 in two units, divisors 10 and 1 give 0 and 7, shown
	 * as 07; for 123, only 2 and 3 remain. Digits come from numberSheet's ten equal columns and
	 * are drawn one pixel apart.
	 */
	public void drawDigits(Graphics g,int x,int y,int theValue,int numberUnits)
	{
		int[] digits = new int[numberUnits];
		int units = numberUnits-1;
		
		for (int i = 0;i<numberUnits;i++)
		{		
			int divisor = 1;
			for (int j = 0;j<units;j++)
			{
				divisor*=10;
			}
			units--;
			digits[i] = (theValue/divisor)%10;
		}
		
		for (int i = 0;i<numberUnits;i++)
		{
			g.setClip(x+i*(1+numberSheet.getWidth()/10),y,numberSheet.getWidth()/10,numberSheet.getHeight());
			g.drawImage(numberSheet,(x+i*(1+numberSheet.getWidth()/10))-digits[i]*numberSheet.getWidth()/10,y,Graphics.TOP|Graphics.LEFT);
			g.setClip(0,0,128,160);
		}
	}
	// draws one cell of a sprite sheet laid out in columns x rows, then resets the clip
	public void drawSpriteCell(Graphics g,Image subFrame,int index,int x,int y,int columns,int rows)
	{
		// Index 7 with 5 columns is row 1, column 2. The sheet is drawn two cell widths left and
		// one cell height up, so the clip shows only that cell at (x, y). Cell sizes are integer
		// divisions of the sheet size.
		int yIndex = index/columns;
		int xIndex = index%columns;
		g.setClip(x,y,subFrame.getWidth()/columns,subFrame.getHeight()/rows);
		g.drawImage(subFrame,x-xIndex*subFrame.getWidth()/columns,y-yIndex*subFrame.getHeight()/rows,Graphics.TOP | Graphics.LEFT);
		// Restores the full-screen clip so later draws are not cut to this cell.
		g.setClip(0,0,128,160);
	}
	// same as drawSpriteCell but leaves the clip set to the cell
	public void drawSpriteCellNoReset(Graphics g,Image subFrame,int index,int x,int y,int columns,int rows)
	{
		// The callers here end such runs with a draw or setClip call that restores the full-screen
		// clip.
		int yIndex = index/columns;
		int xIndex = index%columns;
		g.setClip(x,y,subFrame.getWidth()/columns,subFrame.getHeight()/rows);
		g.drawImage(subFrame,x-xIndex*subFrame.getWidth()/columns,y-yIndex*subFrame.getHeight()/rows,Graphics.TOP | Graphics.LEFT);
	}
	public void drawImageAt(Graphics g,Image theImage,int x,int y)
	{	
		g.setClip(x,y,theImage.getWidth(),theImage.getHeight());
		g.drawImage(theImage,x,y,Graphics.TOP|Graphics.LEFT);
		g.setClip(0,0,128,160);
	}
	public void drawTextLines(Graphics g,WrappedText theLines,int x,int y,int currentLine)
	{
		Font letterFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	
		g.setFont(letterFont);
		for (int i = 0;i<3;i++)
		{
			if (currentLine+i<=theLines.lineIndex)
				g.drawString(theLines.lines[currentLine+i],x,y+WrappedText.lineHeight*i,Graphics.TOP|Graphics.LEFT);
		}
	}
}
