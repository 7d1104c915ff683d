/*
 * Asserts that Assets, built inside a headless libGDX application whose GL calls all return zero
 * or null, holds five linearly filtered textures of growing size, three drop regions with their
 * half-sizes in dropDim, and a sound.
 */
package com.velmerex.settings;

import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class AssetsTest
{
    @Test
    public void loadsItsArt()
    {
        // Creating the headless application fills the Gdx globals that loading needs, so it must
        // come before Assets is built.
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {});
        // The headless backend has no GL: a stand-in answers every call with zero or nothing.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class<?>[] { GL20.class }, (proxy, method, args) ->
                        method.getReturnType() == int.class ? 0 : null);
        try
        {
            Assets assets = new Assets();
            for (int i = 0; i < 5; i++)
            {
                Texture t = assets.tex[i];
                // Each step adds 8 to the width and 4 to the height, e.g. i = 4 expects 48 by 24,
                // so every texture is twice as wide as tall.
                assertEquals(16 + 8 * i, t.getWidth());
                assertEquals(8 + 4 * i, t.getHeight());
                assertEquals(TextureFilter.Linear, t.getMinFilter());
                assertEquals(TextureFilter.Linear, t.getMagFilter());
            }
            int[][] sizes = { { 8, 12 }, { 10, 14 }, { 12, 16 } };
            for (int i = 0; i < 3; i++)
            {
                assertEquals(sizes[i][0], assets.drop[i].getRegionWidth());
                assertEquals(sizes[i][1], assets.drop[i].getRegionHeight());
                // dropDim must hold exactly half each region's size, e.g. the third drop of 12 by
                // 16 gives (6, 8); the delta of 0 allows no rounding.
                assertEquals(sizes[i][0] / 2f, assets.dropDim[i].x, 0);
                assertEquals(sizes[i][1] / 2f, assets.dropDim[i].y, 0);
            }
            assertNotNull(assets.sound);
        }
        finally
        {
            // Exiting in finally stops the headless loop even when an assertion fails.
            app.exit();
        }
    }
}
