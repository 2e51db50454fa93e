/*
 * Holds ambient, diffuse and specular colours as four-element float arrays; the constructor sets
 * every element to zero.
 */
package calsalio.screens;

public final class ColorSet {

    public float[] ambient = new float[4];
    public float[] diffuse = new float[4];
    public float[] specular = new float[4];

    public ColorSet(float r, float g, float b) {
        for (int j = 0; j < 4; j++) {
            ambient[j] = 0.0f;
            diffuse[j] = 0.0f;
            specular[j] = 0.0f;
        }
    }
}
