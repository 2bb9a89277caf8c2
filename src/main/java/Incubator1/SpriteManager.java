/*
 * Loads the game's bird, egg and shell images and its sound clips into keyed tables, and keeps the
 * list of live sprites. Sprites are created by class name, and each game tick, paint and key event
 * is passed to every sprite in list order. Sprite movement gets this manager and may use it.
 */
package Incubator1;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.image.ImageFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import sun.audio.AudioData;
import sun.audio.AudioDataStream;
import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

public class SpriteManager
{
	//Holds Sprites
	public Vector Sprites = new Vector(10);

	//Holds graphics
	public Hashtable Images = new Hashtable(50);

	//Holds sound effects
	public Hashtable Sounds = new Hashtable(10);
	
	Image RedrawImage;
	ImageFilter CropFilter;
	

	//sprite currently being processed
	Sprite aSprite;
	

  //for holding sounds
	AudioStream AS;
	AudioData AD;

	/**
	 * Image keys follow a kind plus colour index, for example "Egg3" or "BirdB8". The colour
	 * indexes run from 1 to 8.
	 */
	public SpriteManager()
	{

		// A failed load yields null, and Hashtable.put throws on a null value. The empty catch
		// swallows this, so loading stops at that key and the later keys stay absent.
		try{
			
			//bird, egg and shell images for each colour
			Images.put("BirdA1",GetImageFromJAR("AquaBird1.gif"));
			Images.put("BirdB1",GetImageFromJAR("AquaBird2.gif"));
			Images.put("Egg1",GetImageFromJAR("AquaEgg.gif"));
			Images.put("Shell1",GetImageFromJAR("AquaShell.gif"));
			Images.put("BirdA2",GetImageFromJAR("BlueBird1.gif"));
			Images.put("BirdB2",GetImageFromJAR("BlueBird2.gif"));
			Images.put("Egg2",GetImageFromJAR("BlueEgg.gif"));
			Images.put("Shell2",GetImageFromJAR("BlueShell.gif"));
			Images.put("BirdA3",GetImageFromJAR("GreenBird1.gif"));
			Images.put("BirdB3",GetImageFromJAR("GreenBird2.gif"));
			Images.put("Egg3",GetImageFromJAR("GreenEgg.gif"));
			Images.put("Shell3",GetImageFromJAR("GreenShell.gif"));
			Images.put("BirdA4",GetImageFromJAR("OrangeBird1.gif"));
			Images.put("BirdB4",GetImageFromJAR("OrangeBird2.gif"));
			Images.put("Egg4",GetImageFromJAR("OrangeEgg.gif"));
			Images.put("Shell4",GetImageFromJAR("OrangeShell.gif"));
			Images.put("BirdA5",GetImageFromJAR("PinkBird1.gif"));
			Images.put("BirdB5",GetImageFromJAR("PinkBird2.gif"));
			Images.put("Egg5",GetImageFromJAR("PinkEgg.gif"));
			Images.put("Shell5",GetImageFromJAR("PinkShell.gif"));
			Images.put("BirdA6",GetImageFromJAR("PurpleBird1.gif"));
			Images.put("BirdB6",GetImageFromJAR("PurpleBird2.gif"));
			Images.put("Egg6",GetImageFromJAR("PurpleEgg.gif"));
			Images.put("Shell6",GetImageFromJAR("PurpleShell.gif"));
			Images.put("BirdA7",GetImageFromJAR("RedBird1.gif"));
			Images.put("BirdB7",GetImageFromJAR("RedBird2.gif"));
			Images.put("Egg7",GetImageFromJAR("RedEgg.gif"));
			Images.put("Shell7",GetImageFromJAR("RedShell.gif"));
			Images.put("BirdA8",GetImageFromJAR("YellowBird1.gif"));
			Images.put("BirdB8",GetImageFromJAR("YellowBird2.gif"));
			Images.put("Egg8",GetImageFromJAR("YellowEgg.gif"));
			Images.put("Shell8",GetImageFromJAR("YellowShell.gif"));
						
				}catch(Exception e){}
		
	
			
			// The same null rule applies here, but the exception is printed.
			try{
				Sounds.put("Click",GetSoundEffect("glasstap.au"));
				Sounds.put("Biki",GetSoundEffect("biki.au"));
				Sounds.put("Silence",GetSoundEffect("silence.au"));				
			}catch(Exception e){System.out.println(e + " getting soundeffect");}
	
	}
	
	/**
	 * The name gets a package prefix and a "Sprite" suffix, so "Egg" becomes
	 * "Incubator1.EggSprite". That class needs an accessible no-argument constructor. On failure
	 * only a message is printed and the list is unchanged.
	 */
	public void AddSprite(String aSpriteClassName)
	{
		try{
			//create an instance of the class "Incubator1.<name>Sprite"
			
			Sprites.addElement(Class.forName("Incubator1." + aSpriteClassName + "Sprite").newInstance());
		}
		catch(ClassNotFoundException ClassNotFound)
		{
			System.out.println("Class not found.");
		}
		catch(IllegalAccessException IllegalAccess)
		{
			System.out.println("Illegal Access Error");
		}
		catch(InstantiationException InstanceError)
		{
			System.out.println("Instantiation Error");
		}		
	}
	
	//drops single sprite
	public void DropSprite(Sprite aSprite)
	{
		// indexOf matches with equals and returns -1 when the sprite is absent, and setElementAt
		// then throws. Removal shifts every later sprite down one index.
		int SpriteIndex = Sprites.indexOf(aSprite);
		Sprites.setElementAt(null,SpriteIndex);
		Sprites.removeElementAt(SpriteIndex);		
	}
	
	
	/**
	 * Empty body, so calling it has no effect.
	 */
	public void DetectCollisions()
	{
	}
	
	
	/**
	 * size() is read on every pass, and Move gets this manager. So a sprite that a Move call adds
	 * is moved in the same pass, and a drop shifts the later sprites onto the current index.
	 */
	public void MoveSprites(Cell[][] Grid,ActiveGroup Group,Thread t)
	{
					//update sprites
					for (int i = 0; i < Sprites.size(); i++) 
					{
				
						// aSprite is a shared field, so it holds the last sprite handled after any
						// loop in this class.
						aSprite = (Sprite) Sprites.elementAt(i);
						
						//handle baby
						if(aSprite.GetName() == "Baby")
						{aSprite.Move(this);}
						//handle other sprites
						else
						{aSprite.Move(Grid,this,Group,t);}
						
				
					}				
	}

	//Draw Sprites
	public void DrawSprites(Graphics g, Panel P)
	{

		// Sprites draw in list order, so later ones paint over earlier ones.
		for (int i=0;i < Sprites.size();i++)
		{
			aSprite = (Sprite)Sprites.elementAt(i);
			aSprite.Draw(g,P);
		}		
	}
		

	public void KeyPressed(int Key)
	{
		for (int i=0;i < Sprites.size();i++)
		{
			aSprite = (Sprite)Sprites.elementAt(i);
			aSprite.KeyPressed(Key);
			
		}			
	}

	public void KeyReleased(int Key)
	{
		for (int i=0;i < Sprites.size();i++)
		{
			aSprite = (Sprite)Sprites.elementAt(i);
			aSprite.KeyReleased(Key);
		}			
	}
	
	
	//Stream in GIFs from the JAR file
	public Image GetImageFromJAR(String fileName) 
	{
		
		if (fileName == null) { return null; }

   		Image image = null;
   		byte[] ImageBytes = null;
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		// The relative name resolves against this class's package. A missing resource gives null,
		// which makes readAllBytes throw into the catch below.
		InputStream in = getClass().getResourceAsStream(fileName);
        	
		try 
		{
            ImageBytes = in.readAllBytes();
            in.close();
            // The Toolkit decodes the bytes asynchronously, so the image may not be fully loaded
            // when it is returned.
            image = toolkit.createImage(ImageBytes);
			return image;
		} 
		catch (Exception exc) 
		{
           		System.out.println(exc + " getting resource " + fileName);
           		return null;
        }

    }
	/**
	 * AudioStream parses the clip's header, and getData reads the whole clip into memory for
	 * replay. The result goes through AD, so a failed getData returns whatever AD held before.
	 */
	AudioData GetSoundEffect(String filename)
	{
		if (filename == null) { return null; }		
        InputStream in = getClass().getResourceAsStream(filename);
        	
		try 
		{
			AS = new AudioStream(in);		
		} 
		catch (IOException exc) 
		{
           		System.out.println(exc + " getting resource " + filename);
           		return null;
        }
        
        try
        {
	        AD = AS.getData();
	        in.close();
		}catch(IOException exc){System.out.println(exc + " getting audio data");}
		return AD;
	}

	/**
	 * Sounds holds AudioData, so an entry is wrapped in an AudioDataStream before it is passed
	 * here.
	 */
	void PlaySoundEffect(AudioDataStream ADS)
	{
		AudioPlayer.player.start(ADS);
	}
	

}
