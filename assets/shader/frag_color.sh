precision mediump float;
varying float vLight;
void main() {
  gl_FragColor = vec4(vec3(0.9, 0.35, 0.1) * vLight, 1.0);
}
