package app;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads each resource image once and hands it back from memory after that, since screens ask for
 * the same images on every paint.
 */
public final class ImageLoader {

    private static ImageLoader instance;
    private Hashtable images = new Hashtable();

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public Image loadImage(String path) {
        Image image = (Image) images.get(path);
        if (image == null) {
            try {
                image = Image.createImage(path);
                images.put(path, image);
            } catch (Exception exception) {
                // The callers don't catch, so a missing image is printed and null is returned.
                System.out.println("Image not loaded " + path + "=" + exception);
            }
        }
        return image;
    }
}
