precision mediump float;
uniform sampler2D sTexture;
varying vec2 vTextureCoord;
varying float vLight;
void main() {
  vec4 c = texture2D(sTexture, vTextureCoord);
  gl_FragColor = vec4(c.rgb * vLight, c.a);
}
