/*
 * Assembles Box2D FixtureDef objects through chained calls. A shape method sets the shape, the
 * setters fill density, friction, restitution, the sensor flag and the filter bits, and build
 * hands over the result. build then starts a fresh FixtureDef, so one builder can produce many
 * fixtures in turn without settings carrying over. A later shape call replaces any shape set
 * earlier on the same definition.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class FixtureBuilder {


    /**
     * The definition currently being filled; reset replaces it with a new one.
     */
    FixtureDef fixtureDef;

    public FixtureBuilder(){
        this.reset();
    }

    /**
     * Returns the current definition, so shapes and settings must be applied before this call.
     * Setters called afterwards go to a new default definition.
     */
    public FixtureDef build(){
        FixtureDef result = fixtureDef;
        this.reset();
        return result;
    }

    public FixtureBuilder asSensor(){
        this.fixtureDef.isSensor = true;
        return this;
    }

    /**
     * Passes width and height straight to setAsBox, which takes half-extents. So box(2, 1) gives a
     * 4 by 2 box, while centeredBox(2, 1) gives 2 by 1.
     */
    public FixtureBuilder box(float width, float height){
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width, height);
        this.fixtureDef.shape = shape;
        return this;
    }

    public FixtureBuilder circle(float radius){
        Shape shape = new CircleShape();
        shape.setRadius(radius);
        this.fixtureDef.shape = shape;
        return this;
    }

    public FixtureBuilder centeredBox(float width, float height){
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width / 2, height / 2);
        this.fixtureDef.shape = shape;
        return this;
    }

    public FixtureBuilder triangle(Vector2 a, Vector2 b, Vector2 c){
        Vector2[] vertices = {a, b,c};
        PolygonShape shape = new PolygonShape();
        shape.set(vertices);
        this.fixtureDef.shape = shape;
        return this;
    }

    public FixtureBuilder quad(Vector2 a, Vector2 b, Vector2 c, Vector2 d){
        Vector2[] vertices = {a, b, c, d};
        PolygonShape shape = new PolygonShape();
        shape.set(vertices);
        this.fixtureDef.shape = shape;
        return this;
    }

    public FixtureBuilder polygon(Vector2[] vertices){
        PolygonShape shape = new PolygonShape();
        shape.set(vertices);
        this.fixtureDef.shape = shape;
        return this;
    }

    /**
     * Halves the sizes like centeredBox and moves the box centre by the offset with zero rotation,
     * so offsetBox(2, 1, 3, 0) spans x from 2 to 4.
     */
    public FixtureBuilder offsetBox(float width, float height, float offsetX, float offsetY){
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width / 2, height / 2, new Vector2(offsetX, offsetY), 0);
        this.fixtureDef.shape = shape;
        return this;
    }

    public FixtureBuilder edge(Vector2 a, Vector2 b){
        EdgeShape shape = new EdgeShape();
        shape.set(a, b);
        this.fixtureDef.shape = shape;
        return this;
    }

    /**
     * Performs the same steps as polygon.
     */
    public FixtureBuilder polygonVertices(Vector2[] vertices){
        PolygonShape shape = new PolygonShape();
        shape.set(vertices);
        this.fixtureDef.shape = shape;
        return this;
    }

    public FixtureBuilder setDensity(float density){
        this.fixtureDef.density = density;
        return this;
    }

    public FixtureBuilder setFriction(float friction){
        this.fixtureDef.friction = friction;
        return this;
    }

    public FixtureBuilder setRestitution(float restitution){
        this.fixtureDef.restitution = restitution;
        return this;
    }

    /**
     * The category and mask bits go into the definition's own filter, which reset renews along
     * with everything else.
     */
    public FixtureBuilder setCategoryBits(short categoryBits){
        this.fixtureDef.filter.categoryBits = categoryBits;
        return this;
    }

    public FixtureBuilder setMaskBits(short maskBits){
        this.fixtureDef.filter.maskBits = maskBits;
        return this;
    }

    private void reset(){
        this.fixtureDef = new FixtureDef();
    }
}
