uniform mat4 uMVPMatrix;
uniform mat4 uMMatrix;
uniform vec3 uLightLocation;
attribute vec3 aPosition;
attribute vec3 aNormal;
attribute vec2 aTexCoor;
varying vec2 vTextureCoord;
varying float vLight;
void main() {
  gl_Position = uMVPMatrix * vec4(aPosition, 1.0);
  vec3 n = normalize((uMMatrix * vec4(aNormal, 0.0)).xyz);
  vec3 l = normalize(uLightLocation - (uMMatrix * vec4(aPosition, 1.0)).xyz);
  vLight = 0.3 + 0.7 * max(dot(n, l), 0.0);
  vTextureCoord = aTexCoor;
}
