/*
 * Loads the graphics and sound assets through libGDX when constructed: five background textures, a
 * texture atlas with three drop regions plus their half-sizes, and one sound. The constructor runs
 * the steps in order, because each Dim reads a region that initDrops has already filled.
 */
package com.velmerex.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

    public Texture[] tex = new Texture[5]; // background textures

    public TextureAtlas dropAtlas;
    public AtlasRegion[] drop = new AtlasRegion[3];
    public Dim[] dropDim = new Dim[3];

    public Sound sound;

    public Assets()
    {
        tex[0] = new Texture(Gdx.files.internal("assets/image01.jpg"));
        tex[1] = new Texture(Gdx.files.internal("assets/image02.jpg"));
        tex[2] = new Texture(Gdx.files.internal("assets/image03.jpg"));
        tex[3] = new Texture(Gdx.files.internal("assets/image04.jpg"));
        tex[4] = new Texture(Gdx.files.internal("assets/image05.jpg"));
        // This runs only after all five slots are assigned; a null slot would throw here.
        for( Texture t : tex){
            t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
        initDrops();

        sound = Gdx.audio.newSound(Gdx.files.internal("assets/sound.mp3"));
    }

    /**
     * findRegion returns null for a missing name, and initDim would then fail on that null.
     */
    private void initDrops()
    {
        dropAtlas = new TextureAtlas(Gdx.files.internal("assets/drop"));
        drop[0] = dropAtlas.findRegion("dropA");
        drop[1] = dropAtlas.findRegion("dropB");
        drop[2] = dropAtlas.findRegion("dropC");

        initDim();
    }

    private void initDim()
    {
        for( int i = 0; i < dropDim.length; i++ )
            dropDim[i] = new Dim(drop[i]);
    }

    /**
     * Holds the half-extents of a region. For example, a 64x32 region gives x=32 and y=16.
     */
    public class Dim
    {
        public final float x, y;
        Dim(TextureRegion d)
        {
            x = d.getRegionWidth() / 2f;
            y = d.getRegionHeight() / 2f;
        }
    }
}
